/*
 * Shows the updated legal information to a signed-in user. onCreate registers this instance on the
 * default EventBus, injects dependencies and sets up the toolbar. It then checks the user prefs
 * held by the injected AdManager: a logged-in user gets a LegalInfoFragment in holder_block, and
 * anyone else is sent to the landing screen while this one finishes. The bus registration made in
 * onCreate is undone in onDestroy.
 */
package com.ixdavel.android.app.ui.legal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.activities.LoggedInActivity;
import com.ixdavel.android.app.ui.login.LandingActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import unnamed.AdManager;
import unnamed.AnalyticsManager;
import unnamed.LegalInfoFragment;
import unnamed.R;

public class LegalInfoUpdatedActivity extends LoggedInActivity {
    Toolbar toolbar;
    @Inject public AdManager sessionManager;
    @Inject public AnalyticsManager analyticsManager;

    public static Intent createIntent() {
        return new Intent(IxdavelApp.getInstance(), LegalInfoUpdatedActivity.class);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_legal_info_updated);

        // Injection has to happen before the login check below, which reads sessionManager; until
        // then that field is null.
        IxdavelApp.getInstance().getComponent().inject(this);

        // Uses the toolbar field that bindViews fills in.
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The typeface is loaded from the app assets at the path held in the roboto_medium string
        // resource.
        applyToolbarFont(toolbar, TypefaceUtils.load(getAssets(), getString(R.string.roboto_medium)));

        if (sessionManager.getUserPrefs().isLoggedIn()) {
            addHolderFragment(savedInstanceState);
        } else {
            startActivity(LandingActivity.createIntent());
            // Finishing keeps this screen off the back stack once the landing screen is shown.
            finish();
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
     * holds no reference to a destroyed activity.
     */
    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void addHolderFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would put a second copy in holder_block.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.holder_block,
                    LegalInfoFragment.newInstance())
                    .commit();
        }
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
        return "LegalInfoUpdatedActivity";
    }
}
