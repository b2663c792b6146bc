/*
 * Reports refresh events for the app's sections. Each method passes one fixed name, such as
 * "AppOffers" or "Referrals", to the inherited trackEvent, and getCategory supplies "Refresh" as
 * the category. The ten methods differ only in that name, so adding a section means adding another
 * one-line method.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RefreshTracker extends EventTracker {

    @Inject
    public RefreshTracker(
            FirebaseAnalytics firebaseAnalytics,
            MixpanelAPI analytics,
            DeviceInfoFields deviceInfoFields) {
        super(firebaseAnalytics, analytics, deviceInfoFields);
    }

    public void trackAppOffers() {
        trackEvent("AppOffers");
    }

    public void trackWebOffers() {
        trackEvent("WebOffers");
    }

    public void trackTimedOffers() {
        trackEvent("TimedOffers");
    }

    /**
     * A separate name from "TimedOffers", so refreshes of active timed offers are counted on their
     * own.
     */
    public void trackActiveTimedOffers() {
        trackEvent("ActiveTimedOffers");
    }

    public void trackRedeem() {
        trackEvent("Redeem");
    }

    public void trackGiftDetails() {
        trackEvent("GiftDetails");
    }

    public void trackGifts() {
        trackEvent("Gifts");
    }

    public void trackHistory() {
        trackEvent("History");
    }

    public void trackNotificationSettings() {
        trackEvent("NotificationSettings");
    }

    public void trackReferrals() {
        trackEvent("Referrals");
    }

    @Override
    protected String getCategory() {
        return "Refresh";
    }
}
