/*
 * Click listener for the third suggested-offer icon. It keeps the fragment and its offer, logs the
 * third-app tap on the fragment's tracker, and passes the offer to openOffer. showOffers creates
 * one only when there are at least three offers.
 */
package unnamed;

import android.view.View;

import com.ixdavel.android.core.model.Offer;

final class ThirdOfferClickListener implements View.OnClickListener {

    private final ActiveTimedOffersFragment fragment;
    private final Offer offer;

    private ThirdOfferClickListener(ActiveTimedOffersFragment fragment, Offer offer) {
        this.fragment = fragment;
        this.offer = offer;
    }

    public static View.OnClickListener create(ActiveTimedOffersFragment fragment, Offer offer) {
        return new ThirdOfferClickListener(fragment, offer);
    }

    @Override
    public void onClick(View v) {
        fragment.tracker.getAppTracker().activeTOThirdEmptyApp();
        fragment.openOffer(offer);
    }
}
