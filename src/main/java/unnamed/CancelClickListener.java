/*
 * Click listener for the dialog's cancel button: each click is handed to cancelDialog on the
 * dialog it was made for, which records the refusal and dismisses.
 */
package unnamed;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final RequestAppUsagePermissionDialog dialog;

    private CancelClickListener(RequestAppUsagePermissionDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener createClickListener(final RequestAppUsagePermissionDialog dialog) {
        return new CancelClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        dialog.cancelDialog();
    }
}
