package unnamed;

import com.ixdavel.android.app.ui.base.BaseActivity;

/**
 * The screen currently in front (set on resume, cleared on pause).
 */
public final class ActivityHolder {
    private static BaseActivity current;

    private ActivityHolder() {
    }

    public static BaseActivity get() {
        return current;
    }

    public static void set(BaseActivity activity) {
        current = activity;
    }

    public static void clear(BaseActivity activity) {
        if (current == activity) {
            current = null;
        }
    }
}
