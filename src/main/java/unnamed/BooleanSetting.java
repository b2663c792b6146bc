/*
 * Maps one SharedPreferences key to a boolean; get returns the given default until set first
 * writes the key.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * One boolean setting kept in SharedPreferences, with its default from resources.
 */
public class BooleanSetting {
    private final SharedPreferences prefs;
    private final String key;
    private final boolean defaultValue;

    public BooleanSetting(SharedPreferences prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return prefs.getBoolean(key, defaultValue);
    }

    public void set(boolean value) {
        // apply writes to disk in the background, yet a get straight after already sees the new
        // value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
