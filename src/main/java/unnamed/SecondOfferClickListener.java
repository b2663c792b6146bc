/*
 * Click listener for the second suggested-offer icon. It keeps the fragment and its offer, logs
 * the second-app tap on the fragment's tracker, and passes the offer to openOffer. showOffers
 * creates one only when there are at least two offers.
 */
package unnamed;

import android.view.View;

import com.ixdavel.android.core.model.Offer;

final class SecondOfferClickListener implements View.OnClickListener {

    private final ActiveTimedOffersFragment fragment;
    private final Offer offer;

    private SecondOfferClickListener(ActiveTimedOffersFragment fragment, Offer offer) {
        this.fragment = fragment;
        this.offer = offer;
    }

    public static View.OnClickListener create(ActiveTimedOffersFragment fragment, Offer offer) {
        return new SecondOfferClickListener(fragment, offer);
    }

    @Override
    public void onClick(View v) {
        fragment.tracker.getAppTracker().activeTOSecondEmptyApp();
        fragment.openOffer(offer);
    }
}
