package unnamed;

final class LoginRetryListener implements AlertDialog.ButtonCallback {

    private final LoginErrorDialogBuilder dialog;
    private final LoginErrorDialogBuilder.Callback callback;

    private LoginRetryListener(LoginErrorDialogBuilder dialog,LoginErrorDialogBuilder.Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static AlertDialog.ButtonCallback create(LoginErrorDialogBuilder dialog, LoginErrorDialogBuilder.Callback callback) {
        return new LoginRetryListener(dialog,callback);
    }

    @Override
    public void onClick(AlertDialog alertDialog, DialogAction clickedAction) {
        // Tracks the retry before calling the callback, so the event is recorded even if the
        // callback throws.
        dialog.tracker.getAppTracker().trackLoginRetry();
        callback.onRetryClicked();
    }

}
