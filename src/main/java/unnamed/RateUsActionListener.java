/*
 * Forwards clicks on the rate-us action button to handlePrimaryAction, whose effect depends on the
 * builder's current state.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

final class RateUsActionListener implements OnClickListener {

    private final RateUsDialogBuilder dialog;

    private RateUsActionListener(RateUsDialogBuilder dialog) {
        this.dialog = dialog;
    }

    public static OnClickListener create(RateUsDialogBuilder dialog) {
        return new RateUsActionListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // Reached only after build has bound the views and set a state.
        dialog.handlePrimaryAction();
    }

}
