// Stand-in for the AppsFlyer SDK (install attribution), which no registry in the build serves. Only
// the members the app calls; what it is given is kept where a test can read it.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;

    public boolean debugLog;
    public String devKey;
    public AppsFlyerConversionListener conversionListener;
    public String gcmProjectNumber;
    public String advertisingId;
    public boolean tracking;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        conversionListener = listener;
        return this;
    }

    public void setGCMProjectNumber(String projectNumber) {
        gcmProjectNumber = projectNumber;
    }

    public void setAdvertisingId(String id) {
        advertisingId = id;
    }

    public void startTracking(Application application) {
        tracking = true;
    }
}
