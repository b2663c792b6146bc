/*
 * Opens a Uri with an ACTION_VIEW intent from the given Activity when
 * DeepLinkHandler.canHandleIntent accepts it. Otherwise it shows a toast and logs a warning naming
 * the Uri, and starts nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import timber.log.Timber;

public class ExternalLinkOpener implements UriOpener.Callback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (DeepLinkHandler.canHandleIntent(intent)) {
            activity.startActivity(intent);
        } else {
            ToastUtils.show(R.string.any_browsers);

            Timber.w(new Exception(String.format(Locale.US, "Can't open link url: %s", uri)), "");
        }
    }
}
