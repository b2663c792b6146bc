/*
 * Show listener that reports every display of the permission dialog to the offer tracker; the
 * dialog registers it in its constructor through createShowListener.
 */
package unnamed;

import android.content.DialogInterface;

final class RequestDialogShowListener implements DialogInterface.OnShowListener {

    private final RequestAppUsagePermissionDialog dialog;

    private RequestDialogShowListener(RequestAppUsagePermissionDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnShowListener createShowListener(final RequestAppUsagePermissionDialog dialog) {
        return new RequestDialogShowListener(dialog);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.tracker.getOfferTracker().dialogShowed();
    }
}
