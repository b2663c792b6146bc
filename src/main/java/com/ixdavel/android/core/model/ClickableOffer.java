package com.ixdavel.android.core.model;

/**
 * An offer handed to the auto-clicker: a copy, so the clicker's changes stay off the listed offer.
 */
public class ClickableOffer extends Offer {
    public ClickableOffer(Offer offer) {
        super(offer);
    }
}
