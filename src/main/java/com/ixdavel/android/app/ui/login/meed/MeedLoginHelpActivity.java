/*
 * Login help screen for signed-out users. It hosts a MeedLoginHelpFragment in holder_block below a
 * toolbar with a themed back indicator. onCreate registers on the default EventBus, injects
 * dependencies, inflates the layout and makes the toolbar the action bar; onDestroy unregisters.
 * Each LogoutEvent is passed on to LoggedOutActivity, which performs the logout and navigation.
 */
package com.ixdavel.android.app.ui.login.meed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.login.LoggedOutActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.MeedLoginHelpFragment;
import unnamed.R;
import unnamed.ThemeUtils;

public class MeedLoginHelpActivity extends LoggedOutActivity {
    Toolbar toolbar;

    public static Intent createIntent() {
        return new Intent(IxdavelApp.getInstance(), MeedLoginHelpActivity.class);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_meed_login_help);

        // Uses the toolbar field that bindViews fills in.
        setSupportActionBar(toolbar);
        // The up indicator is resolved from the icToolbarBack theme attribute.
        getSupportActionBar().setHomeAsUpIndicator(ThemeUtils.resolveThemeDrawable(R.attr.icToolbarBack));

        // Only the first creation adds the help fragment; after recreation the fragment manager
        // restores the existing one, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.holder_block, MeedLoginHelpFragment.newInstance())
                    .commit();
        }
    }

    @Override protected void bindViews() {
        super.bindViews();
        toolbar = findViewById(R.id.toolbar);
    }

    @Nullable @Override protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Unregistering before super.onDestroy pairs with the registration in onCreate, so the bus
     * keeps no reference to a destroyed activity.
     */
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

    @Override public String getScreenName() {
        return "MeedLoginHelpActivity";
    }
}
