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
     * Each getter below reads its setting on every call, with no caching. These public fields must
     * be assigned before any getter runs, or it throws NullPointerException.
     */
    public BooleanSetting featureFlags;
    public BooleanSetting debugFlags;
    public StringSetting primaryString;
    public StringSetting secondaryString;
    public StringSetting tertiaryString;
    public StringSetting quaternaryString;
    public BooleanSetting betaFlags;

    // Each setting is kept in the app's preferences; its default comes from resources.
    @Inject
    public ConfigFlags(Application app, SharedPreferences prefs) {
        Resources res = app.getResources();
        featureFlags = new BooleanSetting(prefs, "feature_flags", res.getBoolean(R.bool.config_feature_flags));
        debugFlags = new BooleanSetting(prefs, "debug_flags", res.getBoolean(R.bool.config_debug_flags));
        primaryString = new StringSetting(prefs, "api_url", res.getString(R.string.config_api_url));
        secondaryString = new StringSetting(prefs, "video_api_url", res.getString(R.string.config_video_api_url));
        tertiaryString = new StringSetting(prefs, "account_api_url", res.getString(R.string.config_account_api_url));
        quaternaryString = new StringSetting(prefs, "analytics_token", res.getString(R.string.config_analytics_token));
        betaFlags = new BooleanSetting(prefs, "beta_flags", res.getBoolean(R.bool.config_beta_flags));
    }

    /**
     * Mapping is by position: featureFlags, debugFlags, then the four strings in order, then
     * betaFlags.
     */
    @Override
    public boolean isAdTrackingLimited() {
        return featureFlags.get();
    }

    @Override
    public boolean isRooted() {
        return debugFlags.get();
    }

    @Override
    public String getDeviceId() {
        return primaryString.get();
    }

    @Override
    public String getAdvertisingId() {
        return secondaryString.get();
    }

    @Override
    public String getShareToken() {
        return tertiaryString.get();
    }

    @Override
    public String getUser() {
        return quaternaryString.get();
    }

    @Override
    public boolean isTablet() {

        // Read through the app singleton, so IxdavelApp.getInstance() must already be set when
        // this is called.
        return IxdavelApp.getInstance().getResources().getBoolean(R.bool.debug_menu_enabled);
    }

    @Override
    public boolean isDebuggable() {
        return betaFlags.get();
    }
}
