package unnamed;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import timber.log.Timber;

/**
 * Attribution listener. Conversion and app-open data are ignored; both failure messages go to the
 * debug log.
 */
public class LoggingListener implements AppsFlyerConversionListener {

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> properties) {

    }

    @Override
    public void onAppOpenAttribution(Map<String, String> events) {

    }

    @Override
    public void onInstallConversionFailure(String message) {
        Timber.d(message);
    }

    @Override
    public void onAttributionFailure(String message) {
        Timber.d(message);
    }
}
