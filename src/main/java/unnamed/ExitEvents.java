/*
 * Logs the moment the user leaves a screen or dialog. The Firebase event name is derived from the
 * component's own name plus the "Exit" suffix.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExitEvents extends EventTracker {
    @Inject
    public ExitEvents(FirebaseAnalytics analytics,  MixpanelAPI appAnalytics, DeviceInfoFields config) {
        super(analytics, appAnalytics, config);
    }

    @Override
    protected String getCategory() {
        return "Exit";
    }

    public void trackScreen(BaseFragment fragment) {
        // Every "Fragment" in the screen name is replaced, so "OffersFragment" becomes
        // "OffersScreenExit".
        trackEvent(fragment.getScreenName().replace("Fragment", "Screen"));
    }


    public void trackScreenWithMax(BaseFragment fragment, final int maxShown) {
        trackEvent(fragment.getScreenName().replace("Fragment", "Screen"), new HashMap<String, String>() {{
            // Reported one higher than passed: a maxShown of 2 is sent as "3".
            put("maxShown", "" + (maxShown + 1));

        }});
    }

    public void trackBuilder(DialogBuilderBase dialogBuilder) {
        // Removes every "Builder" from the dialog name, so "RateBuilder" is logged as "RateExit".
        trackEvent(dialogBuilder.getDialogName().replace("Builder", ""));
    }
}
