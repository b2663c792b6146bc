/*
 * Base class for the Firebase event trackers. Subclasses supply a category suffix and call
 * trackEvent with a base name and optional String details. trackEvent builds the full name as base
 * plus category and copies the details into a Bundle for Firebase. It mirrors the event to Appsee
 * only when config reports a debuggable build, and finally writes a debug line through Timber.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import android.os.Bundle;

import com.appsee.Appsee;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public abstract class EventTracker {
    protected final FirebaseAnalytics analytics;
    protected final DeviceInfoFields config;

    public EventTracker(FirebaseAnalytics analytics, MixpanelAPI appAnalytics, DeviceInfoFields config) {
        this.analytics = analytics;
        this.config = config;
    }

    /**
     * Appended to every base name; each subclass returns a fixed word such as "Click" or "Exit".
     */
    protected abstract String getCategory();

    protected void trackEvent(final String eventName) {
        trackEvent(eventName, null);
    }

    protected void trackEvent(final String eventName, final Map<String, String> params) {
        // The category is appended, not prefixed, so "First" in ConversionEvents becomes
        // "FirstConversion".
        String fullName = eventName + getCategory();
        Bundle param = new Bundle();

        // A null map leaves the Bundle empty, so Firebase still receives a non-null Bundle.
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                param.putString(key, params.get(key));
            }
        }
        //firebase analytics
        analytics.logEvent(fullName, param);


        // The Appsee copy holds the same key/value pairs as the Bundle, as Objects.
        if (config.isDebuggable()) {
            //appsee
            Appsee.addEvent(fullName, new HashMap<String, Object>() {
                {
                    if (params != null) {
                        for (Map.Entry<String,String> entry : params.entrySet())
                            put(entry.getKey(),entry.getValue());
                    }
                }
            });
        }


        // The Timber suffix is built as " key:value" pairs in the map's iteration order. For
        // example, a vendor of X logs "RewardVendorClick vendor:X", and an event with no details
        // logs just its name.
        StringBuilder paramString=new StringBuilder();
        if (params != null) {
            for (Map.Entry<String,String> entry : params.entrySet()){
                paramString.append(" ");
                paramString.append(entry.getKey());
                paramString.append(":");
                paramString.append(entry.getValue());
            }

        }
        Timber.d(fullName+paramString.toString());

    }

}
