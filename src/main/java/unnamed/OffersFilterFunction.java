/*
 * Mapper for flatMapSingle that turns one offer list into a Single of a new list holding only the
 * offers VisibleOfferPredicate accepts, in their original order; an empty input yields an empty
 * list.
 */
package unnamed;

import com.ixdavel.android.core.model.Offer;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class OffersFilterFunction implements Function {
  private final AppOffersTabFragment fragment;
  private OffersFilterFunction(AppOffersTabFragment fragment) {
    this.fragment = fragment;
  }

  public static Function create(AppOffersTabFragment fragment) {
    return new OffersFilterFunction(fragment);
  }

  @Override
  public Object apply(Object o) throws Exception {
    return Observable.fromIterable((List<Offer>) o)
        .filter(VisibleOfferPredicate.create(fragment))
        .toList();
  }
}
