package unnamed;

import com.ixdavel.android.core.model.GiftVendor;

import java.util.List;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * The gift vendors (and their denominations) the server last sent; the stream emits them and then
 * every new list. The first subscriber to an empty store has them fetched.
 */
@Singleton
public class GiftStore {
    private final BehaviorSubject<List<GiftVendor>> vendors = BehaviorSubject.create();
    private final AtomicBoolean fetching = new AtomicBoolean();
    private final Provider<ApiService> apiService;

    @Inject
    public GiftStore(Provider<ApiService> apiService) {
        this.apiService = apiService;
    }

    public Observable<List<GiftVendor>> getVendors() {
        return vendors.doOnSubscribe(d -> {
            if (!vendors.hasValue() && fetching.compareAndSet(false, true)) {
                apiService.get().loadGiftVendors()
                        .doFinally(() -> fetching.set(false))
                        .subscribe(response -> { }, error -> Timber.w(error, "Gift vendors not fetched"));
            }
        });
    }

    public void setVendors(List<GiftVendor> newVendors) {
        vendors.onNext(newVendors);
    }
}
