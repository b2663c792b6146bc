package unnamed;

import android.view.View;

/**
 * Reload button handler: shows the spinner and reloads banners through refreshOffers.
 */
final class OfferWallReloadClickListener implements View.OnClickListener {
  private final OfferWallFragment fragment;

  private OfferWallReloadClickListener(OfferWallFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(OfferWallFragment fragment) {
    return new OfferWallReloadClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.refreshOffers();
  }
}
