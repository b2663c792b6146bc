/*
 * Maps deep-link URI templates to the activity classes that handle them, and resolves a URI string
 * to its entry by a linear scan. The entries list is built once in the static initializer and
 * wrapped read-only, so every reader shares one fixed table. parseUri walks the list in
 * declaration order and returns the first entry whose matches accepts the URI, so list order
 * decides which entry wins when several templates accept the same string.
 */
package unnamed;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.deeplinks.ExternalAppActivity;
import com.ixdavel.android.app.ui.login.LandingActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DeepLinkRegistry implements Parser {

    /**
     * A read-only view over a fixed-size list, so any attempt to add, remove or replace an element
     * throws UnsupportedOperationException.
     */
    public final static List<DeepLinkEntry> entries;

    static {
        entries = Collections.unmodifiableList(Arrays.asList(
                new DeepLinkEntry("empty://external_app/{app_package_name}",
                        DeepLinkEntry.Type.CLASS, ExternalAppActivity.class, null),
                new DeepLinkEntry("empty://login", DeepLinkEntry.Type.CLASS, LoginActivity.class, null),
                new DeepLinkEntry("empty://login", DeepLinkEntry.Type.CLASS, LandingActivity.class, null),
                new DeepLinkEntry("empty://main/earn", DeepLinkEntry.Type.CLASS, MainActivity.class,
                        null),
                new DeepLinkEntry("empty://main/earn/{offer_id}", DeepLinkEntry.Type.CLASS,
                        MainActivity.class, null),
                new DeepLinkEntry("empty://main/redeem", DeepLinkEntry.Type.CLASS, MainActivity.class,
                        null),
                new DeepLinkEntry(
                        "empty://main/redeem/vendor/{vendor_id}/denomination/{denomination_id}",
                        DeepLinkEntry.Type.CLASS, MainActivity.class, null),
                new DeepLinkEntry("empty://main/share", DeepLinkEntry.Type.CLASS, MainActivity.class,
                        null),
                new DeepLinkEntry("empty://main/redeemed_gifts", DeepLinkEntry.Type.CLASS,
                        MainActivity.class, null),
                new DeepLinkEntry("empty://main/redeemed_gift/{redeemed_gift_id}",
                        DeepLinkEntry.Type.CLASS, MainActivity.class, null),
                new DeepLinkEntry("empty://main/sharing_stats", DeepLinkEntry.Type.CLASS,
                        MainActivity.class, null),
                new DeepLinkEntry("empty://main/support", DeepLinkEntry.Type.CLASS,
                        MainActivity.class, null),
                new DeepLinkEntry("empty://main/history", DeepLinkEntry.Type.CLASS,
                        MainActivity.class, null),
                new DeepLinkEntry("empty://main/web_offers", DeepLinkEntry.Type.CLASS,
                        MainActivity.class, null),
                new DeepLinkEntry("empty://main/web_offers/{offer_id}", DeepLinkEntry.Type.CLASS,
                        MainActivity.class, null),
                new DeepLinkEntry("empty://main/timed_offers", DeepLinkEntry.Type.CLASS,
                        MainActivity.class, null),
                new DeepLinkEntry("empty://main/active_timed_offers", DeepLinkEntry.Type.CLASS,
                        MainActivity.class, null)
        ));
    }

    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Scans in list order and stops at the first match, so a URI that matches nothing is
        // checked against the whole list.
        for (DeepLinkEntry entry : entries) {
            if (entry.matches(uri)) {
                return entry;
            }
        }

        // Null means no template matched, so callers must check the result before using it.
        return null;
    }
}
