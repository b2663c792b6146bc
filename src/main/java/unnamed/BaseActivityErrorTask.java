/*
 * Defers handling of an ErrorEvent. create captures a BaseActivity and the event, and run later
 * passes both to the static BaseActivity.handleErrorEvent, so the call can be posted as a
 * Runnable.
 */
package unnamed;

import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.ErrorEvent;

public final class BaseActivityErrorTask implements Runnable {
  private final BaseActivity activity;
  private final ErrorEvent event;

  private BaseActivityErrorTask(BaseActivity activity, ErrorEvent event) {
    this.activity = activity;
    this.event = event;
  }

  public static Runnable create(BaseActivity activity, ErrorEvent event) {
    return new BaseActivityErrorTask(activity, event);
  }

  @Override
  public void run() {
    BaseActivity.handleErrorEvent(this.activity, event);
  }
}
