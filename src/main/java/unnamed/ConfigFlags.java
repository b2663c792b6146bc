/*
 * Holds the app's configurable values as setting objects, each bound to a preference key in the
 * injected SharedPreferences, and exposes them through the DeviceInfoFields getters. AppModule
 * reads the public fields apiUrl, videoApiUrl and accountApiUrl directly to build its Retrofit
 * services. Every getter except isDebugMenuEnabled goes to one of these settings.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ixdavel.android.app.IxdavelApp;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * For configs, feature flags and debug flags
 *
 */
@Singleton
public class ConfigFlags implements DeviceInfoFields {

    /**
     * Public and non-final: callers such as AppModule read these fields directly, not through the
     * getters.
     */
    public BooleanSetting featureFlags;
    public BooleanSetting debugFlags;
    public StringSetting apiUrl;
    public StringSetting videoApiUrl;
    public StringSetting accountApiUrl;
    public StringSetting analyticsToken;
    public BooleanSetting betaFlags;

    // Each setting is kept in the app's preferences; its default comes from resources.
    @Inject
    public ConfigFlags(Application app, SharedPreferences prefs) {
        Resources res = app.getResources();
        featureFlags = new BooleanSetting(prefs, "feature_flags", res.getBoolean(R.bool.config_feature_flags));
        debugFlags = new BooleanSetting(prefs, "debug_flags", res.getBoolean(R.bool.config_debug_flags));
        apiUrl = new StringSetting(prefs, "api_url", res.getString(R.string.config_api_url));
        videoApiUrl = new StringSetting(prefs, "video_api_url", res.getString(R.string.config_video_api_url));
        accountApiUrl = new StringSetting(prefs, "account_api_url", res.getString(R.string.config_account_api_url));
        analyticsToken = new StringSetting(prefs, "analytics_token", res.getString(R.string.config_analytics_token));
        betaFlags = new BooleanSetting(prefs, "beta_flags", res.getBoolean(R.bool.config_beta_flags));
    }

    @Override
    public boolean isFeatureFlagsEnabled() {
        return featureFlags.get();
    }

    @Override
    public boolean isDebugFlagsEnabled() {
        return debugFlags.get();
    }

    @Override
    public String getApiUrl() {
        return apiUrl.get();
    }

    @Override
    public String getVideoApiUrl() {
        return videoApiUrl.get();
    }

    @Override
    public String getAccountApiUrl() {
        return accountApiUrl.get();
    }

    @Override
    public String getAnalyticsToken() {
        return analyticsToken.get();
    }

    @Override
    public boolean isDebugMenuEnabled() {

        // Read through the app singleton, so IxdavelApp.getInstance() must already be set when
        // this is called.
        return IxdavelApp.getInstance().getResources().getBoolean(R.bool.debug_menu_enabled);
    }

    @Override
    public boolean isDebuggable() {
        // isDebuggable reports the beta_flags setting, not debug_flags; debugFlags is read only by
        // isDebugFlagsEnabled.
        return betaFlags.get();
    }
}
