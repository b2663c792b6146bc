/*
 * Stateless BiFunction that pairs the latest timed-offers list with the latest device profile into
 * a ProfileBundle. One shared instance serves every call, and loadOffers reads first as the offers
 * and second as the profile.
 */
package unnamed;

import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.Offer;

import java.util.List;

import io.reactivex.functions.BiFunction;

final class OffersProfileCombiner implements BiFunction<List<Offer>, DeviceProfile, ProfileBundle<List<Offer>, DeviceProfile>> {

    private static final OffersProfileCombiner INSTANCE = new OffersProfileCombiner();

    private OffersProfileCombiner() {
    }

    public static BiFunction<List<Offer>, DeviceProfile, ProfileBundle<List<Offer>, DeviceProfile>> instance() {
        return INSTANCE;
    }

    @Override
    public ProfileBundle<List<Offer>, DeviceProfile> apply(List<Offer> offers, DeviceProfile profile) {
        return new ProfileBundle<>(offers, profile);
    }
}
