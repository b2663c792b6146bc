package com.ixdavel.android.app.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.credits.CreditBadgeActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

import unnamed.AdManager;
import unnamed.AnalyticsManager;
import unnamed.R;
import unnamed.ShareTabFragment;

/**
 * The share screen: code, payout, link and the ways to share them.
 */
public class ShareAppActivity extends CreditBadgeActivity {

    @Inject public AdManager profileService;
    @Inject public AnalyticsManager analyticsManager;

    Toolbar toolbar;

    public static Intent createIntent() {
        return new Intent(IxdavelApp.getInstance(), ShareAppActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_fragment_container);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ShareTabFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @Subscribe
    public void onErrorEvent(ErrorEvent event) {
        super.onErrorEvent(event);
    }

    @Override
    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        super.onLogoutEvent(event);
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        disposeAll();
    }

    @Override
    public String getScreenName() {
        return "ShareAppActivity";
    }
}
