package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class FacebookIntents {
    public static Intent facebookIntent(PackageManager pm, String pageLink) {
        Uri uri = Uri.parse(pageLink);
        try {
            // NameNotFoundException means the package is absent, and the catch keeps the plain
            // link URI.
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                // Open the page inside the installed Facebook app
                uri = Uri.parse("fb://facewebmodal/f?href=" + pageLink);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
