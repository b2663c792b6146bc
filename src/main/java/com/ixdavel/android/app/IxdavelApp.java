package com.ixdavel.android.app;

import android.app.Application;

import javax.inject.Inject;

import unnamed.AnalyticsManager;
import unnamed.AppComponent;
import unnamed.DaggerAppComponent;
import unnamed.SessionTracker;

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
