/*
 * Negative-button handler of the login error dialog: it records the tap on the app tracker and
 * then calls the caller's onSupportClicked.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class LoginSupportListener implements MaterialDialog.SingleButtonCallback {

    private final LoginErrorDialogBuilder dialog;
    private final LoginErrorDialogBuilder.Callback callback;

    private LoginSupportListener(LoginErrorDialogBuilder dialog,LoginErrorDialogBuilder.Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static MaterialDialog.SingleButtonCallback create(LoginErrorDialogBuilder dialog, LoginErrorDialogBuilder.Callback callback) {
        return new LoginSupportListener(dialog,callback);
    }

    @Override
    public void onClick(MaterialDialog alertDialog, DialogAction clickedAction) {
        // The Support button is the dialog's negative action, so the tap is recorded as a cancel.
        dialog.tracker.getAppTracker().loginErrorDialogCancel();
        callback.onSupportClicked();
    }

}
