/*
 * AerServEventListener that holds one LoggedInActivity and forwards every ad SDK event, with its
 * untyped object list, to LoggedInActivity.handleAdEvent. The status handler has the same shape
 * but calls handleAdStatus.
 */
package unnamed;

import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.ixdavel.android.app.ui.activities.LoggedInActivity;

import java.util.List;

public final class LoggedInAdEventHandler implements AerServEventListener {
  private final LoggedInActivity activity;

  private LoggedInAdEventHandler(LoggedInActivity activity) {
    this.activity = activity;
  }

  public static AerServEventListener create(LoggedInActivity activity) {
    return new LoggedInAdEventHandler(activity);
  }

  @Override
  public void onAerServEvent(AerServEvent event, List aObjects) {
    LoggedInActivity.handleAdEvent(this.activity, event, aObjects);
  }
}
