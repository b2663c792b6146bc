/*
 * Stateless singleton passed to combineLatest as its combiner. It casts the three latest values to
 * an offers list, Banners and DeviceProfile and wraps them in an OffersBundle, so a value of the
 * wrong type throws ClassCastException.
 */
package unnamed;

import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.DeviceProfile;

import java.util.List;

import io.reactivex.functions.Function3;

final class OfferDataCombiner implements Function3 {
  private static final OfferDataCombiner INSTANCE = new OfferDataCombiner();

  private OfferDataCombiner() {
  }

  public static Function3 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object a, Object b, Object c) {
    return new OffersBundle<>((List) a, (Banners) b, (DeviceProfile) c);
  }
}
