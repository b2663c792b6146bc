// Stand-in for Crashlytics' core kit (Fabric), which no registry serves. Keys set are kept where a
// test can read them.
package com.crashlytics.android.core;

import java.util.HashMap;
import java.util.Map;

public class CrashlyticsCore {
    public final Map<String, String> keys = new HashMap<>();

    public void setString(String key, String value) {
        keys.put(key, value);
    }
}
