/*
 * Logs an unsuccessful job start as an error through Timber, naming known nonzero result codes.
 */
package unnamed;

import timber.log.Timber;

import java.util.Locale;

public class JobErrorLogger {
    public static void logJobError(String tag, int res) {
        // 0 means the job was started successfully
        if (res == 0) {
            return;
        }

        String result;
        // Codes 2, 3 and 4 have names. Any other nonzero code, such as 1 or -1, is logged as
        // UNKNOWN_ERROR together with its number.
        switch (res) {
            case 2:
                result = "NO_DRIVER_AVAILABLE";
                break;
            case 4:
                result = "BAD_SERVICE";
                break;
            case 3:
                result = "UNSUPPORTED_TRIGGER";
                break;
            default:
                result = "UNKNOWN_ERROR";
                break;
        }
        Timber.e(new Exception(String.format(Locale.US, "Job scheduled with tag: %s has been unsuccessfully started due to: %s error code: %d", tag, result, res)), "");
    }
}
