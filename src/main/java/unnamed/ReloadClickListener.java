/*
 * Click listener for the tab's reload button; it calls AppOffersTabFragment.refreshOffers, which
 * shows the spinner and reloads through the activity.
 */
package unnamed;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
  private final AppOffersTabFragment fragment;
  private ReloadClickListener(AppOffersTabFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AppOffersTabFragment fragment) {
    return new ReloadClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.refreshOffers();
  }
}
