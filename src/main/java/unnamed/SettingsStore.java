package unnamed;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app settings the server last sent, and when this device was registered.
 */
@Singleton
public class SettingsStore {
    private static final String SETTINGS = "settings";
    private static final String DEVICE_REGISTERED_AT = "device_registered_at";

    private final SharedPreferences prefs;

    @Inject
    public SettingsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setSettings(JsonObject settings) {
        prefs.edit().putString(SETTINGS, String.valueOf(settings)).apply();
    }

    /**
     * Records the registration; owner is the screen that registered the device.
     */
    public void onDeviceRegistered(SubscriptionSink owner) {
        prefs.edit().putLong(DEVICE_REGISTERED_AT, System.currentTimeMillis()).apply();
    }
}
