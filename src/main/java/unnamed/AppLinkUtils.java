package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Static helper. The intent must be non-null, because it is dereferenced without a check.
 */
public final class AppLinkUtils {

    /**
     * Returns the AppLink metadata bundle carried by the given intent.
     * @param intent the intent which will be checked for AppLink metadata.
     * @return A {@link android.os.Bundle} containing AppLink metadata, or null if there is none.
     */
    public static Bundle getAppLinkData(final Intent intent) {
        return intent.getBundleExtra("al_applink_data");
    }
}
