package unnamed;

import android.app.Activity;
import android.net.Uri;

/**
 * Opening a link; Callback is the way taken when no custom tab can open it.
 */
public interface UriOpener {

    interface Callback {
        void openUri(Activity activity, Uri uri);
    }
}
