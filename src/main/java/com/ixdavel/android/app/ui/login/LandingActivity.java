package com.ixdavel.android.app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.google.gson.Gson;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

import timber.log.Timber;

import unnamed.AnalyticsManager;
import unnamed.ApiService;
import unnamed.BaseFragment;
import unnamed.BasicDataFragment;
import unnamed.LandingFragment;
import unnamed.R;

@DeepLink("empty://login")
public class LandingActivity extends LoggedOutActivity {
    public BaseFragment loginFragment;
    @Inject public ApiService authApi;
    @Inject public AnalyticsManager analyticsManager;
    @Inject public Gson gson;

    /**
     * Holds the TAG_TYPE extra read in onCreate; only 1 and 2 lead to a fragment.
     */
    int loginType;

    public static Intent createIntent() {
        Intent intent = new Intent(IxdavelApp.getInstance(), LandingActivity.class);
        // Type 1 makes onCreate show the LandingFragment.
        intent.putExtra("TAG_TYPE", 1);

        return intent;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_login);

        Bundle extras = getIntent().getExtras();
        // A missing TAG_TYPE falls back to 1, the landing fragment.
        loginType = extras.getInt("TAG_TYPE", 1);
        // Only the first creation adds a fragment; after recreation the fragment manager restores
        // the one it had.
        if (savedInstanceState == null) {
            if (loginType == 1) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.holder_block, LandingFragment.newInstance())
                        .commit();
            } else if (loginType == 2) {
                showBasicDataFragment();
            } else {
                // No fragment is added in this case, so the screen stays empty.
                Timber.e(new Exception("Unknown login activity type"), "");
            }
        }
    }

    /**
     * replace swaps out whatever holder_block holds, for example the LandingFragment, instead of
     * stacking on top of it. commitAllowingStateLoss lets this run after the state was saved, at
     * the cost that the change can be lost if the activity is later restored.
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

    /**
     * This screen has no toolbar, so callers of getToolbar get null.
     */
    @Nullable @Override protected Toolbar getToolbar() {
        return null;
    }

    @Override public String getScreenName() {
        return "LoginActivity";
    }
}
