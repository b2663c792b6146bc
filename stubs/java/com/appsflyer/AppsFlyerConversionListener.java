// Stand-in for the AppsFlyer SDK's conversion listener, which no registry in the build serves. Only
// the callbacks the app implements.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onInstallConversionFailure(String errorMessage);

    void onAttributionFailure(String errorMessage);
}
