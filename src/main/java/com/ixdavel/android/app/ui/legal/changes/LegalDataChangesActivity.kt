/*
 * Hosts the legal data changes screen for a signed-in user. onCreate registers with the EventBus,
 * injects dependencies and styles the toolbar. It then either adds LegalDataChangesFragment to
 * holder_block or, when user prefs say the user is not logged in, starts LandingActivity and
 * finishes. Error and logout events go to the parent's handlers, and a DisposeAllEvent triggers
 * disposeAll. The bus registration made in onCreate is undone in onDestroy.
 */
package com.ixdavel.android.app.ui.legal.changes

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.ixdavel.android.app.IxdavelApp
import com.ixdavel.android.app.ui.activities.LoggedInActivity
import com.ixdavel.android.app.ui.login.LandingActivity
import com.ixdavel.android.core.bus.DisposeAllEvent
import com.ixdavel.android.core.bus.ErrorEvent
import com.ixdavel.android.core.bus.LogoutEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import uk.co.chrisjenx.calligraphy.TypefaceUtils
import unnamed.AdManager
import unnamed.LegalDataChangesFragment
import unnamed.R

class LegalDataChangesActivity : LoggedInActivity() {


    @Inject lateinit var sessionManager: AdManager

    /**
     * Assigned only in bindViews; being lateinit, any read before bindViews runs throws.
     */
    private lateinit var toolbar: Toolbar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_legal_data_changes)
        // Injection must come before the sessionManager read below, since that field is lateinit
        // and filled only here.
        IxdavelApp.getInstance().getComponent().inject(this)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val typeFace = TypefaceUtils.load(assets, getString(R.string.roboto_medium))
        applyToolbarFont(toolbar, typeFace)

        // A logged-out user is sent to LandingActivity and this screen is closed, so the fragment
        // is never added.
        if (sessionManager.userPrefs.isLoggedIn) addInitialFragment(savedInstanceState)
        else { startActivity(LandingActivity.createIntent()); finish() }
    }


    override fun bindViews() {
        super.bindViews()
        toolbar = findViewById(R.id.toolbar)
    }

    override fun getToolbar(): Toolbar? = toolbar


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    private fun addInitialFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the existing fragment, so adding again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.holder_block, LegalDataChangesFragment.newInstance())
                    .commit()
        }
    }

    @Subscribe
    override fun onErrorEvent(errorEvent: ErrorEvent) {
        super.onErrorEvent(errorEvent)
    }

    @Subscribe
    override fun onLogoutEvent(logoutEvent: LogoutEvent) {
        super.onLogoutEvent(logoutEvent)
    }

    /**
     * Disposes everything the parent tracks when any sender posts DisposeAllEvent.
     */
    @Subscribe
    fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) {
        disposeAll()
    }

    override fun getScreenName(): String = "LegalDataChangesActivity"

    companion object Launcher {
        fun createIntent() = Intent(IxdavelApp.getInstance(), LegalDataChangesActivity::class.java)
    }
}
