package com.ixdavel.android.app;

import android.app.Application;

import javax.inject.Inject;

import unnamed.AnalyticsManager;
import unnamed.AppComponent;
import unnamed.DaggerAppComponent;
import unnamed.R;
import unnamed.RemoteConfigProvider;
import unnamed.SessionTracker;
import unnamed.SupportRequestManager;

/**
 * The application: holds the one component and the session tracker, and starts what the rest of
 * the app expects to be running.
 */
public class IxdavelApp extends Application {

    private static IxdavelApp instance;

    private AppComponent component;

    // Read by the trackers for the current session id.
    public SessionTracker session;

    @Inject AnalyticsManager analyticsManager;
    // Created with the app: support keeps its request fields in sync with the profile, remote config fetches.
    @Inject SupportRequestManager supportRequestManager;
    @Inject RemoteConfigProvider remoteConfigProvider;

    public static IxdavelApp getInstance() {
        return instance;
    }

    public AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ThemeUtils resolves the app's theme attributes against this context's theme.
        setTheme(R.style.AppTheme);

        component = DaggerAppComponent.builder().application(this).build();
        component.inject(this);

        analyticsManager.initialize(this);

        session = new SessionTracker();
        registerActivityLifecycleCallbacks(session);
    }

    // Called once the main screen is set up.
    public void onMainScreenReady() {
    }
}
