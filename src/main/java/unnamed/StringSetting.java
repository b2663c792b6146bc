/*
 * Reads and writes one string under a fixed SharedPreferences key, returning the constructor's
 * default when the key is absent.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * One string setting kept in SharedPreferences, with its default from resources.
 */
public class StringSetting {
    private final SharedPreferences prefs;
    private final String key;
    private final String defaultValue;

    public StringSetting(SharedPreferences prefs, String key, String defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        return prefs.getString(key, defaultValue);
    }

    public void set(String value) {
        // apply() writes to disk in the background, while get() sees the new value at once.
        prefs.edit().putString(key, value).apply();
    }
}
