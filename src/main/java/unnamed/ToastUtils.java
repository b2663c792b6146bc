/*
 * Shows a short toast from a string resource or a plain string, using the application instance as
 * context so no activity is needed.
 */
package unnamed;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.ixdavel.android.app.IxdavelApp;

/**
 * Short toasts shown through the application context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(@StringRes int messageRes) {
        Toast.makeText(IxdavelApp.getInstance(), messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        Toast.makeText(IxdavelApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
