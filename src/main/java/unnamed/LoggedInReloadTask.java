/*
 * Runnable bound to one LoggedInActivity at creation; run calls that activity's hideProgress and
 * does nothing else.
 */
package unnamed;

import com.ixdavel.android.app.ui.activities.LoggedInActivity;

public final class LoggedInReloadTask implements Runnable {
  private final LoggedInActivity activity;

  private LoggedInReloadTask(LoggedInActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LoggedInActivity activity) {
    return new LoggedInReloadTask(activity);
  }

  @Override
  public void run() {
    this.activity.hideProgress();
  }
}
