package unnamed;

import android.app.Application;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixdavel.android.core.model.Gaid;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * The advertising id from Google Play services; status "ok", or "unavailable" (no id) when the
 * services can't give one.
 */
@Singleton
public class PlayServicesGaidSource implements GaidSource {
    private final Application application;

    @Inject
    public PlayServicesGaidSource(Application application) {
        this.application = application;
    }

    @Override
    public Gaid loadGaid() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);
            return new Gaid(info.getId(), info.isLimitAdTrackingEnabled(), "ok");
        } catch (Exception e) {
            Timber.w(e, "No advertising id");
            return new Gaid(null, false, "unavailable");
        }
    }
}
