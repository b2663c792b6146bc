/*
 * Wraps the Firebase Remote Config instance. The constructor sets the defaults and starts an
 * asynchronous fetch, whose success listener activates the fetched values.
 * getCustomInstallEventApps reads one pipe-separated key from whichever values are active.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RemoteConfigProvider {

    /**
     * Package-visible so FetchSuccessListener can call activateFetched on this same instance.
     */
    FirebaseRemoteConfig remoteConfig;

    @Inject
    public RemoteConfigProvider() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        remoteConfig.setConfigSettings(settings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        // fetch takes seconds, so 14400 lets cached values up to four hours old satisfy a fetch.
        long cacheExpiration = 14400L;

        //reduce cache expiration to zero when in developer mode
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0L;
        }
        remoteConfig
                .fetch(cacheExpiration)
                .addOnSuccessListener(FetchSuccessListener.create(this))
                .addOnFailureListener(FetchFailureListener.getInstance());
    }

    public Set<String> getCustomInstallEventApps() {
        final String prefs = remoteConfig.getString("apps_to_send_custom_install_event");

        if (!TextUtils.isEmpty(prefs)) {
            // split takes a regex, hence the escaped pipe; trailing empty parts are dropped, so
            // "a|b|a" gives {a, b} and "|" gives a zero-length array and the empty set.
            String[] array = prefs.split("\\|");
            if (array.length > 0) {
                return new HashSet<>(Arrays.asList(array));
            }
        }

        return new HashSet<>();
    }
}
