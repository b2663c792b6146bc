/*
 * Positive-button callback of the dialog that offers to log in to an account that already exists.
 * It keeps the activity, e-mail and password given to create. When clicked, it starts a login with
 * them through MeedLoginActivity.performLogin.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.ui.login.meed.MeedLoginActivity;

/**
 * The retry dialog's positive button: logs in with the e-mail and password that were taken.
 */
public final class RetryListener implements MaterialDialog.SingleButtonCallback {

    private final MeedLoginActivity owner;
    private final String email;
    private final String password;

    private RetryListener(MeedLoginActivity owner, String email, String password) {
        this.owner = owner;
        this.email = email;
        this.password = password;
    }

    public static MaterialDialog.SingleButtonCallback create(MeedLoginActivity owner, String email, String password) {
        return new RetryListener(owner, email, password);
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The dialog and the pressed button are ignored; every call logs in with the stored
        // values.
        MeedLoginActivity.performLogin(owner, email, password);
    }
}
