package unnamed;

import com.ixdavel.android.app.IxdavelApp;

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
