package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixdavel.android.app.IxdavelApp;

import java.net.URISyntaxException;
import java.util.Locale;

import timber.log.Timber;

public class DeepLinkHandler {

    /**
     * true means the link was consumed, which includes the empty-URL case where the link is only
     * logged. false means the caller still has to deal with the URL.
     */
    public static boolean openDeepLink(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            final IllegalArgumentException e = new IllegalArgumentException("DeepLinkUtils.checkDeepLink isEmpty");
            Timber.e(e, e.getMessage());
            return true;
        }

        // Internal app screens are opened directly
        if (url.startsWith("empty://")) {
            activity.startActivity(AppLinks.viewIntent(url));
            activity.finishAffinity();
            return true;
        }

        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // The parsed intent is narrowed before launch. BROWSABLE is required, the
                    // explicit component and selector are cleared so that only implicit resolution
                    // applies, and all four URI grant flags are masked out of the existing flags.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // resolveActivity with flags 0 checks for a matching activity. The fallback
                    // path below uses canHandleIntent instead.
                    boolean intentSuccess = activity.getPackageManager().resolveActivity(intent, 0) != null;
                    if (!intentSuccess) {
                        // When nothing resolves, an http(s) browser_fallback_url extra is opened as a
                        // browsable VIEW link instead. Without one, or when that does not resolve
                        // either, the link is not opened here.
                        final String deeplinkUrl = intent.getStringExtra("browser_fallback_url");
                        if (deeplinkUrl != null && (deeplinkUrl.startsWith("http://") || deeplinkUrl.startsWith("https://"))) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intentSuccess = canHandleIntent(intent);
                        }
                    }

                    if (intentSuccess) {
                        activity.startActivity(intent);
                        activity.finishAffinity();
                        return true;
                    }
                }
            } catch (URISyntaxException e) {
                Timber.e(e, "");
            }
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }

        // Any other scheme, such as market: or mailto:, is tried as a plain VIEW intent with the
        // URL as data.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        if (canHandleIntent(intent)) {
            activity.startActivity(intent);
            activity.finishAffinity();
            return true;
        }

        // When no activity matches, a toast is shown and the URL is logged as an error.
        ToastUtils.show(R.string.any_browsers);
        Timber.e(new Exception(String.format(Locale.US, "Can't open deeplink url: %s", url)), "");
        return false;
    }

    /**
     * Returns true when at least one activity matches. The query goes through the application
     * instance's package manager, so no Activity is needed.
     */
    public static boolean canHandleIntent(Intent intent) {
        return IxdavelApp.getInstance().getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }
}
