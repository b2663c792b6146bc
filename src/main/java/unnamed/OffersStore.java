package unnamed;

import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.OfferType;
import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The offers and the active timed-offer rounds the server last sent; each stream emits the
 * current list and then every new one.
 */
@Singleton
public class OffersStore {
    private final BehaviorSubject<List<Offer>> offers = BehaviorSubject.create();
    private final BehaviorSubject<List<TimedOfferRound>> rounds = BehaviorSubject.create();

    @Inject
    public OffersStore() {
    }

    /**
     * The offers of one placement: feedKey is an offer's offer_wall value ("app_wall", "offer_wall").
     */
    public Observable<List<Offer>> getOffers(final String feedKey) {
        return offers.map(all -> {
            List<Offer> feed = new ArrayList<>();
            for (Offer offer : all) {
                if (feedKey.equals(offer.offerWall)) {
                    feed.add(offer);
                }
            }
            return feed;
        });
    }

    public Observable<List<Offer>> getOffersByType(final OfferType type) {
        return offers.map(all -> {
            List<Offer> ofType = new ArrayList<>();
            for (Offer offer : all) {
                if (offer.type == type) {
                    ofType.add(offer);
                }
            }
            return ofType;
        });
    }

    public void setOffers(List<Offer> newOffers) {
        offers.onNext(newOffers);
    }

    public Observable<List<TimedOfferRound>> getTimedOfferRounds() {
        return rounds;
    }

    public void setTimedOfferRounds(List<TimedOfferRound> newRounds) {
        rounds.onNext(newRounds);
    }
}
