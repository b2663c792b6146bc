package com.ixdavel.android.app.ui.deeplinks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;

import java.util.Map;

import timber.log.Timber;
import unnamed.DeepLinkHandler;
import unnamed.DeepLinkRegistry;

/**
 * Receives the app's empty:// links. A link is looked up in DeepLinkRegistry and its screen is
 * started with the link's template values, DeepLink.IS_DEEP_LINK and DeepLink.URI as extras. Its
 * own route, empty://external_app/{app_package_name}, opens that app (or its store page).
 */
public class ExternalAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent.getBooleanExtra(DeepLink.IS_DEEP_LINK, false)) {
            openApp(intent.getStringExtra("app_package_name"));
        } else {
            dispatch(intent);
        }
        finish();
    }

    private void dispatch(Intent intent) {
        Uri uri = intent.getData();
        String uriString = uri == null ? null : uri.toString();
        DeepLinkEntry entry = uriString == null ? null : new DeepLinkRegistry().parseUri(uriString);
        if (entry == null) {
            Timber.w("No screen for deep link %s", uriString);
            return;
        }
        Bundle extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        for (Map.Entry<String, String> parameter : entry.getParameters(uriString).entrySet()) {
            extras.putString(parameter.getKey(), parameter.getValue());
        }
        extras.putBoolean(DeepLink.IS_DEEP_LINK, true);
        extras.putString(DeepLink.URI, uriString);

        Intent target = new Intent(this, entry.getActivityClass());
        target.setAction(intent.getAction());
        target.setData(uri);
        target.putExtras(extras);
        startActivity(target);
    }

    private void openApp(String packageName) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        if (DeepLinkHandler.canHandleIntent(launch)) {
            startActivity(launch);
        } else {
            Timber.w("Can't open app %s", packageName);
        }
    }
}
