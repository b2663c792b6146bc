/*
 * Collects package names of installed apps through the app's global instance, with no flags; the
 * HashSet drops repeats and keeps no order.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.ixdavel.android.app.IxdavelApp;

import java.util.HashSet;
import java.util.Set;

/**
 * Package names of the apps installed on the device.
 */
public final class InstalledApps {

    private InstalledApps() {
    }

    public static Set<String> getPackageNames() {
        Set<String> names = new HashSet<>();
        for (ApplicationInfo info : IxdavelApp.getInstance().getPackageManager().getInstalledApplications(0)) {
            names.add(info.packageName);
        }
        return names;
    }
}
