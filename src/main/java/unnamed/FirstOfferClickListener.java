/*
 * Click listener for the first suggested-offer icon. It keeps the fragment and the offer it was
 * created with, logs the first-app tap on the fragment's tracker, and passes that offer to
 * openOffer. showOffers creates a new one each time it fills the icon.
 */
package unnamed;

import android.view.View;

import com.ixdavel.android.core.model.Offer;

final class FirstOfferClickListener implements View.OnClickListener {

    private final ActiveTimedOffersFragment fragment;
    private final Offer offer;

    private FirstOfferClickListener(ActiveTimedOffersFragment fragment, Offer offer) {
        this.fragment = fragment;
        this.offer = offer;
    }

    public static View.OnClickListener create(ActiveTimedOffersFragment fragment, Offer offer) {
        return new FirstOfferClickListener(fragment, offer);
    }

    @Override
    public void onClick(View v) {
        fragment.tracker.getAppTracker().activeTOFirstEmptyApp();
        fragment.openOffer(offer);
    }
}
