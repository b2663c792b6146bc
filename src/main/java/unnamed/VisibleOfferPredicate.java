/*
 * Filter that OffersFilterFunction applies to each offer in the app-offers feed. It reads the
 * profile store through the fragment's injected dataManager on every test, so the fragment must
 * already be injected. An offer is dropped only when it is timed, is installed and
 * hidesInstalledTimedOffers returns true; every other offer passes.
 */
package unnamed;

import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.OfferType;

import io.reactivex.functions.Predicate;
import timber.log.Timber;

final class VisibleOfferPredicate implements Predicate {
  private final AppOffersTabFragment fragment;
  private VisibleOfferPredicate(AppOffersTabFragment fragment) {
    this.fragment = fragment;
  }

  public static Predicate create(AppOffersTabFragment fragment) {
    return new VisibleOfferPredicate(fragment);
  }

  @Override
  public boolean test(Object object) throws Exception {
    Offer offer = (Offer) object;
    // Installed timed offers are left out of the feed when the device store asks for it.
    if (offer.type == OfferType.TIMED &&
        fragment.dataManager.getProfileStore().hidesInstalledTimedOffers() &&
        offer.installed) {
      Timber.d("Hiding offer: %s with id: %s from feed", offer.packageIdentifier, offer.publicIdentifier);
      return false;
    }
    return true;
  }
}
