package unnamed;

import com.ixdavel.android.core.model.GiftVendor;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The gift vendors (and their denominations) the server last sent; the stream emits them and then
 * every new list.
 */
@Singleton
public class GiftStore {
    private final BehaviorSubject<List<GiftVendor>> vendors = BehaviorSubject.create();

    @Inject
    public GiftStore() {
    }

    public Observable<List<GiftVendor>> getVendors() {
        return vendors;
    }

    public void setVendors(List<GiftVendor> newVendors) {
        vendors.onNext(newVendors);
    }
}
