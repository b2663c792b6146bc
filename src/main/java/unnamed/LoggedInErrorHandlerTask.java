/*
 * Runnable that captures a LoggedInActivity and an Error at creation; run calls
 * LoggedInActivity.handleError with them, whereas LoggedInErrorTask calls showError with the same
 * pair.
 */
package unnamed;

import com.ixdavel.android.app.ui.activities.LoggedInActivity;

public final class LoggedInErrorHandlerTask implements Runnable {
  private final LoggedInActivity activity;
  private final com.ixdavel.android.core.model.Error error;

  private LoggedInErrorHandlerTask(LoggedInActivity activity, com.ixdavel.android.core.model.Error error) {
    this.activity = activity;
    this.error = error;
  }

  public static Runnable create(LoggedInActivity activity, com.ixdavel.android.core.model.Error error) {
      return new LoggedInErrorHandlerTask(activity, error);
  }

  @Override
  public void run() {
    LoggedInActivity.handleError(this.activity, error);
  }
}
