/*
 * Logs the first three conversions as Firebase events. Each name is the base name plus the
 * category suffix, giving "FirstConversion", "SecondConversion" and "ThirdConversion".
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConversionEvents extends EventTracker {
    @Inject
    public ConversionEvents(FirebaseAnalytics analytics,  MixpanelAPI appAnalytics, DeviceInfoFields config) {
        super(analytics, appAnalytics, config);

    }

    @Override
    protected String getCategory() {
        return "Conversion";
    }

    /**
     * Parameterless; the caller decides when each conversion count is reached.
     */
    public void firstConversion() {
        trackEvent("First");
    }

    public void secondConversion() {
        trackEvent("Second");
    }

    public void thirdConversion() {
        trackEvent("Third");
    }
}
