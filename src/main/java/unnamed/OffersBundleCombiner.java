/*
 * Stateless Function3 that combineLatest in the app offers tab uses to pack the latest offers,
 * banners and device profile into one OffersBundle. The raw types make the casts in apply
 * unchecked, so arguments must arrive in that order.
 */
package unnamed;

import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.Offer;

import java.util.List;

import io.reactivex.functions.Function3;

final class OffersBundleCombiner implements Function3 {

    private static final OffersBundleCombiner INSTANCE = new OffersBundleCombiner();

    private OffersBundleCombiner() {
    }

    public static Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object offers, Object banners, Object deviceProfile) {
        return new OffersBundle<>((List<Offer>) offers, (Banners) banners, (DeviceProfile) deviceProfile);
    }
}
