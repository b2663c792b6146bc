/*
 * Reports rate-us events. Each public method passes one fixed name, such as "ItsGreat" or
 * "Cancel", to the inherited trackEvent, and getCategory returns "RateUs" for this tracker.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RateUsTracker extends EventTracker {

    @Inject
    public RateUsTracker(
            FirebaseAnalytics firebaseAnalytics,
            MixpanelAPI analytics,
            DeviceInfoFields deviceInfoFields) {
        super(firebaseAnalytics, analytics, deviceInfoFields);
    }

    public void trackItsGreat() {
        // The name is passed as it is; no extra properties are attached here.
        trackEvent("ItsGreat");
    }

    public void trackToGooglePlay() {
        trackEvent("ToGooglePlay");
    }

    public void trackLetUsKnow() {
        trackEvent("LetUsKnow");
    }

    public void trackNotReally() {
        trackEvent("NotReally");
    }

    public void trackRemindMeLater() {
        trackEvent("RemindMeLater");
    }

    public void trackCancel() {
        trackEvent("Cancel");
    }

    @Override
    protected String getCategory() {
        return "RateUs";
    }
}
