/*
 * Records an offer app install twice: as the "OfferApp" event in the "Install" category through
 * the inherited trackEvent, and as a Batch user event "OfferAppInstall" labelled with the offer
 * ID.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.batch.android.Batch;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InstallTracker extends EventTracker {

    @Inject
    public InstallTracker(
            FirebaseAnalytics firebaseAnalytics,
            MixpanelAPI analytics,
            DeviceInfoFields deviceInfoFields) {
        super(firebaseAnalytics, analytics, deviceInfoFields);
    }

    public void trackInstall(String offerId) {
        trackEvent("OfferApp");

        Batch.User.trackEvent("OfferAppInstall", offerId);
    }

    @Override
    protected String getCategory() {
        return "Install";
    }
}
