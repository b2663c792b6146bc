package unnamed;

import com.ixdavel.android.core.model.Banners;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * The promo banners the server last sent; the stream emits them and then every new set. The first
 * subscriber to an empty store has them fetched.
 */
@Singleton
public class BannersStore {
    private final BehaviorSubject<Banners> banners = BehaviorSubject.create();
    private final AtomicBoolean fetching = new AtomicBoolean();
    private final Provider<ApiService> apiService;

    @Inject
    public BannersStore(Provider<ApiService> apiService) {
        this.apiService = apiService;
    }

    public Observable<Banners> getBanners() {
        return banners.doOnSubscribe(d -> {
            if (!banners.hasValue() && fetching.compareAndSet(false, true)) {
                apiService.get().fetchBanners()
                        .doFinally(() -> fetching.set(false))
                        .subscribe(response -> { }, error -> Timber.w(error, "Banners not fetched"));
            }
        });
    }

    public void setBanners(Banners newBanners) {
        banners.onNext(newBanners);
    }
}
