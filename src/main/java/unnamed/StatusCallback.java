/*
 * Stateless singleton ResultCallback for Google Play services results. It casts each Result to
 * Status and passes it to BaseActivity.onStatusResult; any other Result type throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.ixdavel.android.app.ui.base.BaseActivity;

public final class StatusCallback implements ResultCallback {
    private static final StatusCallback INSTANCE = new StatusCallback();

    private StatusCallback() {
    }

    public static ResultCallback getInstance() {
        return INSTANCE;
    }
  @Override
  public void onResult(Result result) {
    BaseActivity.onStatusResult((Status) result);
  }
}
