/*
 * Classifies URL strings by scheme and builds VIEW and SENDTO intents from them.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public class UriSchemes {
    /**
     * True for any market: URI. http and https count only when the host is play.google.com, so an
     * https URL with any other host gives false.
     */
    public static boolean isWebUrl(String url) {
        Uri uri = Uri.parse(url);
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()) || "market".equals(uri.getScheme()))
                && ("market".equals(uri.getScheme()) || "play.google.com".equals(uri.getHost()));
    }

    public static boolean isMailto(String url) {
        Uri uri = Uri.parse(url);
        return "mailto".equals(uri.getScheme());
    }

    public static Intent viewIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        return intent;
    }

    /**
     * The argument must already be a complete mailto: URI, because it is set as the intent data
     * unchanged.
     */
    public static Intent composeEmailIntent(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(email));
        return intent;
    }
}
