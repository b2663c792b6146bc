package com.ixdavel.android.app;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/**
 * Robolectric runs this in place of the manifest's IxdavelApp (its Test-prefixed name in the same package): before the
 * app starts, as on a phone, the manifest's Facebook provider initialises the SDK, and the server stand-in starts on a
 * free port with the app's URL settings pointed at it. Then the real IxdavelApp starts.
 */
public class TestIxdavelApp extends IxdavelApp {

    StubServer server;

    @Override
    public void onCreate() {
        server = StubServer.start(0);
        getSharedPreferences("ixdavelApp", MODE_PRIVATE).edit().putString("api_url", server.url())
                .putString("video_api_url", server.url()).putString("account_api_url", server.url()).commit();
        super.onCreate();
        Robolectric.setupContentProvider(FacebookInitProvider.class, getPackageName() + ".FacebookInitProvider");
    }
}
