/*
 * Click listener that forwards a click on the install dialog's action button to
 * InstallOfferDialog.openOffer.
 */
package unnamed;

import android.view.View;

final class InstallOfferActionListener implements View.OnClickListener {
  private final InstallOfferDialog fragment;
  private InstallOfferActionListener(InstallOfferDialog fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(InstallOfferDialog dialog) {
    return new InstallOfferActionListener(dialog);
  }

  @Override
  public void onClick(View view) {
    fragment.openOffer();
  }
}
