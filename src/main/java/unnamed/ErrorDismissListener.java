/*
 * Posts a LogoutEvent on the default EventBus when an error dialog whose code is
 * AUTHENTICATION_FAILED is dismissed, and does nothing for any other code. It runs after the
 * shared cleanup in DismissListenerAdapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import com.ixdavel.android.core.bus.LogoutEvent;
import org.greenrobot.eventbus.EventBus;
import com.ixdavel.android.core.model.Error;

final class ErrorDismissListener implements OnDismissListener {

    private final Error error;

    private ErrorDismissListener(Error error) {
        this.error = error;
    }

    public static OnDismissListener create(Error error) {
        return new ErrorDismissListener(error);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The constant comes first, so a null code simply fails the test.
        if("AUTHENTICATION_FAILED".equals(error.code)) {
            EventBus.getDefault().post(new LogoutEvent());
        }
    }

}
