/*
 * Click listener that forwards a click on the install dialog's close button to
 * InstallOfferDialog.close, which logs the close and dismisses.
 */
package unnamed;

import android.view.View;

final class InstallOfferCloseListener implements View.OnClickListener {
    private final InstallOfferDialog fragment;

    private InstallOfferCloseListener(InstallOfferDialog fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(InstallOfferDialog dialog) {
        return new InstallOfferCloseListener(dialog);
    }

    @Override
    public void onClick(View view) {
        fragment.close();
    }
}
