/*
 * Reports whether a file named su exists in any of a fixed list of system and data directories.
 * Any Throwable raised during the checks, such as a SecurityException, is logged and treated as
 * not rooted.
 */
package unnamed;

import timber.log.Timber;

import java.io.File;

public class RootDetector {
    public static boolean isRooted() {
        try {
            return hasSuBinary("su");
        } catch (Throwable t) {
            Timber.e(t, t.getMessage());
            return false;
        }
    }

    private static boolean hasSuBinary(String binaryName) {
        boolean found = false;
        String[] places = {
                "/sbin/",
                "/system/bin/",
                "/system/xbin/",
                "/data/local/xbin/",
                "/data/local/bin/",
                "/system/sd/xbin/",
                "/system/bin/failsafe/",
                "/data/local/"
        };
        // Stops at the first directory that holds su. Only existence is checked, not whether the
        // file can be executed.
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }
}
