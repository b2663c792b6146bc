package unnamed;

import android.content.DialogInterface;

/**
 * Fires on every dismiss, including those from cancelDialog and openUsageSettings.
 * usageAccessRequested decides which event is recorded.
 */
final class RequestDialogDismissListener implements DialogInterface.OnDismissListener {

    private final RequestAppUsagePermissionDialog dialog;

    private RequestDialogDismissListener(RequestAppUsagePermissionDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnDismissListener createDismissListener(final RequestAppUsagePermissionDialog dialog) {
        return new RequestDialogDismissListener(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!dialog.usageAccessRequested) {
            // If the request was not made, mean the user closed dialog manually.
            dialog.tracker.getOfferTracker().dialogClosed();
            dialog.tracker.getTracker().offerwallUsageAccessGrantResult(false);
            // No polling will start, so the dialog's timer thread ends here.
            dialog.stopTimer();
        } else {
            // We are waiting for user to enable usage access and return back.
            dialog.tracker.getOfferTracker().callToActionClicked();
        }
    }
}
