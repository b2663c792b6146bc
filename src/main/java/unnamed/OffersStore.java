package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;

import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.OfferType;
import com.ixdavel.android.core.model.timedoffers.TimedOfferRound;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The offers and the active timed-offer rounds the server last sent; each stream emits the
 * current list and then every new one. The first subscriber to the offers of an empty store has
 * them fetched. Each stored offer is marked installed when its app is on the device.
 */
@Singleton
public class OffersStore {
    private final FetchedValue<List<Offer>> offers;
    private final BehaviorSubject<List<TimedOfferRound>> rounds = BehaviorSubject.create();
    private final Application application;

    @Inject
    public OffersStore(Provider<ApiService> apiService, Application application) {
        this.application = application;
        offers = new FetchedValue<>(() -> apiService.get().fetchOffers(), "Offers");
    }

    /**
     * The offers of one placement: feedKey is an offer's offer_wall value ("app_wall", "offer_wall").
     */
    public Observable<List<Offer>> getOffers(final String feedKey) {
        return storedOffers().map(all -> {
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
        return storedOffers().map(all -> {
            List<Offer> ofType = new ArrayList<>();
            for (Offer offer : all) {
                if (offer.type == type) {
                    ofType.add(offer);
                }
            }
            return ofType;
        });
    }

    private Observable<List<Offer>> storedOffers() {
        return offers.observe();
    }

    public void setOffers(List<Offer> newOffers) {
        for (Offer offer : newOffers) {
            offer.installed = isInstalled(offer.packageIdentifier);
        }
        offers.set(newOffers);
    }

    private boolean isInstalled(String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Observable<List<TimedOfferRound>> getTimedOfferRounds() {
        return rounds;
    }

    public void setTimedOfferRounds(List<TimedOfferRound> newRounds) {
        rounds.onNext(newRounds);
    }
}
