/*
 * Stateless ProgressListener singleton that forwards each visibility change to the static
 * BaseActivity.setProgressVisible, so it needs no activity instance.
 */
package unnamed;

import com.ixdavel.android.app.ui.base.BaseActivity;

public final class ProgressSetter implements ProgressListener {
    private static final ProgressSetter INSTANCE = new ProgressSetter();

    private ProgressSetter() {
    }

    public static ProgressListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onProgress(boolean visible) {
        BaseActivity.setProgressVisible(visible);
    }
}
