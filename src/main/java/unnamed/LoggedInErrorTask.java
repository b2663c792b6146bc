/*
 * Runnable that captures a LoggedInActivity and an Error and, when run, passes both to the static
 * LoggedInActivity.showError. The activity reference lives as long as the task does.
 */
package unnamed;

import com.ixdavel.android.app.ui.activities.LoggedInActivity;

public final class LoggedInErrorTask implements Runnable {
  private final LoggedInActivity activity;
  private final com.ixdavel.android.core.model.Error error;

  private LoggedInErrorTask(LoggedInActivity activity, com.ixdavel.android.core.model.Error error) {
    this.activity = activity;
    this.error = error;
  }

  public static Runnable create(LoggedInActivity activity, com.ixdavel.android.core.model.Error error) {
    return new LoggedInErrorTask(activity, error);
  }

  @Override
  public void run() {
    LoggedInActivity.showError(this.activity, error);
  }
}
