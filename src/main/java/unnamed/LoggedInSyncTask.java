/*
 * Runnable that hides the progress indicator of the LoggedInActivity it was created with, by
 * calling its hideProgress instance method.
 */
package unnamed;

import com.ixdavel.android.app.ui.activities.LoggedInActivity;

public final class LoggedInSyncTask implements Runnable {
  private final LoggedInActivity activity;

  private LoggedInSyncTask(LoggedInActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LoggedInActivity activity) {
    return new LoggedInSyncTask(activity);
  }

  @Override
  public void run() {
    this.activity.hideProgress();
  }
}
