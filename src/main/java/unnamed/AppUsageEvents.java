/*
 * Records app-usage dialog and permission events in Firebase. EventTracker appends the suffix
 * "AppUsage" to each name, so dialogShowed is logged as "DialogShowedAppUsage".
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppUsageEvents extends EventTracker {
    @Inject
    public AppUsageEvents(FirebaseAnalytics analytics, MixpanelAPI appAnalytics, DeviceInfoFields config) {
        super(analytics, appAnalytics, config);
    }

    public void dialogShowed() {
        trackEvent("DialogShowed");
    }

    public void dialogClosed() {
        trackEvent("DialogClosed");
    }

    public void callToActionClicked() {
        trackEvent("CallToActionClicked");
    }

    public void permissionGranted() {
        // The base name is "PermissionDidGranted", so the logged event is
        // "PermissionDidGrantedAppUsage". Any query on this event must use that exact spelling.
        trackEvent("PermissionDidGranted");
    }

    public void permissionNotGranted() {
        trackEvent("PermissionNotGranted");
    }

    public void requestActionClicked() {
        trackEvent("RequestActionClicked");
    }

    public void requestCancelClicked() {
        trackEvent("RequestCancelClicked");
    }

    @Override
    protected String getCategory() {
        return "AppUsage";
    }
}
