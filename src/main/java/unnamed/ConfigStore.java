/*
 * Keeps the latest server configuration as JSON text under one preferences key, each call
 * replacing the last.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The remote configuration the server last sent.
 */
@Singleton
public class ConfigStore {
    private static final String CONFIG = "config";

    private final SharedPreferences prefs;

    @Inject
    public ConfigStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setConfig(JsonObject config) {
        // String.valueOf turns a null config into the text "null" instead of throwing.
        prefs.edit().putString(CONFIG, String.valueOf(config)).apply();
    }
}
