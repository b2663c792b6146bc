package unnamed;

import com.ixdavel.android.core.model.GiftVendor;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import io.reactivex.Observable;

/**
 * The gift vendors (and their denominations) the server last sent; the stream emits them and then
 * every new list. The first subscriber to an empty store has them fetched.
 */
@Singleton
public class GiftStore {
    private final FetchedValue<List<GiftVendor>> vendors;

    @Inject
    public GiftStore(Provider<ApiService> apiService) {
        vendors = new FetchedValue<>(() -> apiService.get().loadGiftVendors(), "Gift vendors");
    }

    public Observable<List<GiftVendor>> getVendors() {
        return vendors.observe();
    }

    public void setVendors(List<GiftVendor> newVendors) {
        vendors.set(newVendors);
    }
}
