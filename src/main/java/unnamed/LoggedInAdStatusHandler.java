/*
 * AerServEventListener bound to one LoggedInActivity. It passes each ad SDK event and its raw List
 * of extra objects, unchanged and uninspected, to the static LoggedInActivity.handleAdStatus.
 */
package unnamed;

import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.ixdavel.android.app.ui.activities.LoggedInActivity;

import java.util.List;

public final class LoggedInAdStatusHandler implements AerServEventListener {
  private final LoggedInActivity activity;

  private LoggedInAdStatusHandler(LoggedInActivity activity) {
    this.activity = activity;
  }

  public static AerServEventListener create(LoggedInActivity activity) {
    return new LoggedInAdStatusHandler(activity);
  }

  @Override
  public void onAerServEvent(AerServEvent event, List aObjects) {
    LoggedInActivity.handleAdStatus(this.activity, event, aObjects);
  }
}
