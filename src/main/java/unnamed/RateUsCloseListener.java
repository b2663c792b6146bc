/*
 * Forwards clicks on the rate-us close icon to dismissDialog, which closes the dialog whatever the
 * state.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

final class RateUsCloseListener implements OnClickListener {

    private final RateUsDialogBuilder dialog;

    private RateUsCloseListener(RateUsDialogBuilder dialog) {
        this.dialog = dialog;
    }

    public static OnClickListener create(RateUsDialogBuilder dialog) {
        return new RateUsCloseListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // Dismissing still runs RateUsDismissListener, which records the outcome.
        dialog.dismissDialog();
    }

}
