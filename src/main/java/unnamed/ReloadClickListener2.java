package unnamed;

import android.view.View;

/**
 * Reload button handler: shows the spinner and reloads banners through refreshOffers.
 */
final class ReloadClickListener2 implements View.OnClickListener {
  private final OfferWallFragment fm;

  private ReloadClickListener2(OfferWallFragment finder) {
    this.fm = finder;
  }

  public static View.OnClickListener create(OfferWallFragment fm) {
    return new ReloadClickListener2(fm);
  }

  @Override
  public void onClick(View view) {
    fm.refreshOffers();
  }
}
