package unnamed;

import com.ixdavel.android.app.ui.base.BaseActivity;

/**
 * Runnable that calls BaseActivity.dismissProgress with the activity captured at creation.
 */
public final class BaseActivityTask implements Runnable {
  private final BaseActivity activity;

  private BaseActivityTask(BaseActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(BaseActivity activity) {
    return new BaseActivityTask(activity);
  }

  @Override
  public void run() {
    BaseActivity.dismissProgress(this.activity);
  }
}
