// Stand-in for the AerServ ads SDK, which no registry serves: a plain stand-in that lets the app
// run. It only remembers the app id it was started with.
package com.aerserv.sdk;

import android.app.Activity;

public class AerServSdk {
    public static String appId;

    public static void init(Activity activity, String id) {
        appId = id;
    }
}
