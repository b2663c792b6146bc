/*
 * Stateless BiFunction that pairs the latest rounds list with the latest device profile into a
 * ProfileBundle, with rounds as first and profile as second. One shared instance is reused by
 * every combineLatest call, and loadRounds and RoundsConsumer read the pair by those positions.
 */
package unnamed;

import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

import java.util.List;

import io.reactivex.functions.BiFunction;

final class ListProfileCombiner implements BiFunction<List<TimedOfferRound>, DeviceProfile, ProfileBundle<List<TimedOfferRound>, DeviceProfile>> {

    private final static ListProfileCombiner INSTANCE = new ListProfileCombiner();

    private ListProfileCombiner() {
    }

    public static BiFunction<List<TimedOfferRound>, DeviceProfile, ProfileBundle<List<TimedOfferRound>, DeviceProfile>> instance() {
        return INSTANCE;
    }

    @Override
    public ProfileBundle<List<TimedOfferRound>, DeviceProfile> apply(List<TimedOfferRound> rounds, DeviceProfile profile) {
        return new ProfileBundle<>(rounds, profile);
    }
}
