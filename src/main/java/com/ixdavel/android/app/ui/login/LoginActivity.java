package com.ixdavel.android.app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

import timber.log.Timber;

import unnamed.AnalyticsManager;
import unnamed.ApiService;
import unnamed.BasicDataFragment;
import unnamed.MeedLoginOptionsFragment;
import unnamed.R;

@DeepLink("empty://login")
public class LoginActivity extends LoggedOutActivity {
    @Inject public ApiService authApi;
    @Inject public AnalyticsManager analyticsManager;
    @Inject public Gson gson;

    /**
     * Read by MeedLoginOptionsFragment for the Google sign-in intent.
     */
    public GoogleApiClient googleApiClient;

    /**
     * Value of TAG_TYPE: 1 for the login options, 2 for basic data.
     */
    int loginType;
    /**
     * Passed on to MeedLoginOptionsFragment.
     */
    boolean fromLanding;

    public static Intent createLandingIntent(boolean fromLanding) {
        Intent intent = new Intent(IxdavelApp.getInstance(), LoginActivity.class);
        intent.putExtra("TAG_TYPE", 1);
        intent.putExtra("FROM_LANDING_KEY", fromLanding);

        return intent;
    }

    public static Intent createIntent() {
        Intent intent = new Intent(IxdavelApp.getInstance(), LoginActivity.class);
        // Type 2 skips the options and goes straight to the basic data form.
        intent.putExtra("TAG_TYPE", 2);

        return intent;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_login);
        // Requests an ID token for the client id in the google_client_id string, plus the e-mail
        // address, so a successful Google sign-in carries both.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .build();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();

        Bundle extras = getIntent().getExtras();
        loginType = extras.getInt("TAG_TYPE", 1);
        // createIntent sets no FROM_LANDING_KEY, so getBoolean yields false for intents built by
        // it.
        fromLanding = extras.getBoolean("FROM_LANDING_KEY");
        // Only the first creation adds a fragment; after recreation the fragment manager restores
        // the existing one.
        if (savedInstanceState == null) {
            if (loginType == 1) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.holder_block, MeedLoginOptionsFragment.newInstance(fromLanding))
                        .commit();
            } else if (loginType == 2) {
                showBasicDataFragment();
            } else {
                // Any other type is logged and no fragment is shown.
                Timber.e(new Exception("Unknown login activity type"), "");
            }
        }
    }

    /**
     * replace drops the fragment currently in holder_block. commitAllowingStateLoss lets this run
     * even after the state was saved, with the risk that the change is lost on restore.
     */
    public void showBasicDataFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.holder_block, BasicDataFragment.newInstance(true))
                .commitAllowingStateLoss();
    }

    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe @Override public void onErrorEvent(ErrorEvent errorEvent) {
        super.onErrorEvent(errorEvent);
    }

    @Subscribe @Override public void onLogoutEvent(LogoutEvent logoutEvent) {
        super.onLogoutEvent(logoutEvent);
    }

    @Subscribe public void onDisposeAllEvent(DisposeAllEvent disposeAllEvent) {
        disposeAll();
    }

    public void navigateToMain() {
        // Example: a user who is logged in but still has basic data required makes isSessionValid
        // false, so nothing starts and this screen stays open.
        if (isSessionValid()) {
            startActivity(MainActivity.createIntent());
            // Finishing removes the login screen, so going back does not return to it.
            finish();
        }
    }

    /**
     * The same gate as MainActivity's: logged in, with no basic data still required.
     */
    public boolean isSessionValid() {
        return sessionManager.getUserPrefs().isLoggedIn() && !sessionManager.getUserPrefs().isBasicDataRequired();
    }

    @Nullable @Override protected Toolbar getToolbar() {
        return null;
    }

    @Override public String getScreenName() {
        return "LoginActivity";
    }
}
