package unnamed;

final class LoginSupportListener implements AlertDialog.ButtonCallback {

    private final LoginErrorDialogBuilder dialog;
    private final LoginErrorDialogBuilder.Callback callback;

    private LoginSupportListener(LoginErrorDialogBuilder dialog,LoginErrorDialogBuilder.Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static AlertDialog.ButtonCallback create(LoginErrorDialogBuilder dialog, LoginErrorDialogBuilder.Callback callback) {
        return new LoginSupportListener(dialog,callback);
    }

    @Override
    public void onClick(AlertDialog alertDialog, DialogAction clickedAction) {
        // Tracks the support click before calling the callback, so the event is recorded even if
        // the callback throws.
        dialog.tracker.getAppTracker().trackLoginSupport();
        callback.onSupportClicked();
    }

}
