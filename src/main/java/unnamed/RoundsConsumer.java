/*
 * Side-effect step in the rounds stream that logs conversion events, based on the offer state the
 * profile store keeps for each round. It runs on every combined emission, before the pair is moved
 * to the main thread, and reads the fragment's data manager and tracker fields directly.
 */
package unnamed;

import android.text.TextUtils;

import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

import java.util.List;

import io.reactivex.functions.Consumer;

final class RoundsConsumer implements Consumer<ProfileBundle<List<TimedOfferRound>, DeviceProfile>> {

    private final ActiveTimedOffersFragment fragment;

    private RoundsConsumer(ActiveTimedOffersFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<ProfileBundle<List<TimedOfferRound>, DeviceProfile>> create(ActiveTimedOffersFragment fragment) {
        return new RoundsConsumer(fragment);
    }

    @Override
    public void accept(ProfileBundle<List<TimedOfferRound>, DeviceProfile> bundle) throws Exception {
        // Tracks the state of each round; stops at the first round whose state is not 1, 2 or 3
        for (TimedOfferRound round : bundle.first) {
            if (!TextUtils.isEmpty(round.offerId)) {
                int state = fragment.dataManager.getProfileStore().getOfferState(round.offerId);
                // Each handled state fires the same event on both the conversion tracker and the
                // general tracker.
                switch (state) {
                    case 1:
                        fragment.tracker.getConversionTracker().firstConversion();
                        fragment.tracker.getTracker().firstConversion();
                        continue;
                    case 2:
                        fragment.tracker.getConversionTracker().secondConversion();
                        fragment.tracker.getTracker().secondConversion();
                        continue;
                    case 3:
                        fragment.tracker.getConversionTracker().thirdConversion();
                        fragment.tracker.getTracker().thirdConversion();
                        continue;
                    default:
                        break;
                }
                // Reached only from the default case, because the other cases continue; it ends
                // the whole loop.
                break;
            }
        }

    }
}
