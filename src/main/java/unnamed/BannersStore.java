package unnamed;

import com.ixdavel.android.core.model.Banners;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import io.reactivex.Observable;

/**
 * The promo banners the server last sent; the stream emits them and then every new set. The first
 * subscriber to an empty store has them fetched.
 */
@Singleton
public class BannersStore {
    private final FetchedValue<Banners> banners;

    @Inject
    public BannersStore(Provider<ApiService> apiService) {
        banners = new FetchedValue<>(() -> apiService.get().fetchBanners(), "Banners");
    }

    public Observable<Banners> getBanners() {
        return banners.observe();
    }

    public void setBanners(Banners newBanners) {
        banners.set(newBanners);
    }
}
