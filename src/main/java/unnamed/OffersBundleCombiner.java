package unnamed;

import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.Offer;

import java.util.List;

/**
 * Stateless, so one shared instance serves every load. The arguments are cast in order: offers
 * list, banners, device profile. Any other order throws ClassCastException.
 */
final class OffersBundleCombiner implements bzg {

    private static final OffersBundleCombiner INSTANCE = new OffersBundleCombiner();

    private OffersBundleCombiner() {
    }

    public static bzg getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object offers, Object banners, Object deviceProfile) {
        return new OffersBundle<>((List<Offer>) offers, (Banners) banners, (DeviceProfile) deviceProfile);
    }
}
