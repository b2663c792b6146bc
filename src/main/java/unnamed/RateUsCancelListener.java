/*
 * Forwards clicks on the rate-us cancel button to handleSecondaryAction, whose effect depends on
 * the builder's current state.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

final class RateUsCancelListener implements OnClickListener {

    private final RateUsDialogBuilder dialog;

    private RateUsCancelListener(RateUsDialogBuilder dialog) {
        this.dialog = dialog;
    }

    public static OnClickListener create(RateUsDialogBuilder dialog) {
        return new RateUsCancelListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // Reached only after build has bound the views and set a state.
        dialog.handleSecondaryAction();
    }

}
