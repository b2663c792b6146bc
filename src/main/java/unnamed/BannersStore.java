package unnamed;

import com.ixdavel.android.core.model.Banners;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The promo banners the server last sent; the stream emits them and then every new set.
 */
@Singleton
public class BannersStore {
    private final BehaviorSubject<Banners> banners = BehaviorSubject.create();

    @Inject
    public BannersStore() {
    }

    public Observable<Banners> getBanners() {
        return banners;
    }

    public void setBanners(Banners newBanners) {
        banners.onNext(newBanners);
    }
}
