package unnamed;

import com.ixdavel.android.core.model.Offer;

import java.util.List;

/**
 * Mapping step for the offers stream. It replaces each offer list with a list keeping only offers
 * that VisibleOfferPredicate accepts. Input must be a List<Offer>.
 */
final class OffersFilterFunction implements bzf {
  private final AppOffersTabFragment fragment;
  private OffersFilterFunction(AppOffersTabFragment fragment) {
    this.fragment = fragment;
  }

  public static bzf create(AppOffersTabFragment fragment) {
    return new OffersFilterFunction(fragment);
  }

  @Override
  public Object a(Object o) throws Exception {
    return bxr.a((List<Offer>) o)
        .a(VisibleOfferPredicate.create(fragment))
        .k();
  }
}
