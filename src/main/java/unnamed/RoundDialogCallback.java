package unnamed;

import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

/**
 * Callback for the resume dialog. It starts the round it was created with, whatever button value
 * arrives.
 */
final class RoundDialogCallback implements az.j {

    private final ActiveTimedOffersFragment fragment;
    private final TimedOfferRound round;

    private RoundDialogCallback(ActiveTimedOffersFragment fragment, TimedOfferRound round) {
        this.fragment = fragment;
        this.round = round;
    }

    public static az.j create(ActiveTimedOffersFragment fragment, TimedOfferRound round) {
        return new RoundDialogCallback(fragment, round);
    }

    @Override
    public void a(az dialog, av which) {
        fragment.startOffer(round);
    }
}
