/*
 * Button callback for the round dialog that remembers the fragment and the round it was created
 * for. onClick ignores which action fired and calls startOffer, so any dialog button wired to this
 * callback starts that round's offer.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

final class RoundDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final ActiveTimedOffersFragment fragment;
    private final TimedOfferRound round;

    private RoundDialogCallback(ActiveTimedOffersFragment fragment, TimedOfferRound round) {
        this.fragment = fragment;
        this.round = round;
    }

    public static MaterialDialog.SingleButtonCallback create(ActiveTimedOffersFragment fragment, TimedOfferRound round) {
        return new RoundDialogCallback(fragment, round);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.startOffer(round);
    }
}
