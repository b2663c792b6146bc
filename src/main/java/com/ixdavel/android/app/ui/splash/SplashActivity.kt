/*
 * Entry screen that shows no layout and has no toolbar; it immediately starts MainActivity and
 * finishes itself. While it lives it is registered with the EventBus, passing error and logout
 * events to BaseActivity and calling disposeAll on DisposeAllEvent.
 */
package com.ixdavel.android.app.ui.splash

import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.ixdavel.android.app.IxdavelApp
import com.ixdavel.android.app.ui.MainActivity
import com.ixdavel.android.app.ui.base.BaseActivity
import com.ixdavel.android.core.bus.DisposeAllEvent
import com.ixdavel.android.core.bus.ErrorEvent
import com.ixdavel.android.core.bus.LogoutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SplashActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        IxdavelApp.getInstance().component.inject(this)
        startActivity(MainActivity.createIntent())
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    override fun onDestroy() {
        // Unregistering matches the register in onCreate; a registered destroyed activity would
        // keep receiving events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getToolbar(): Toolbar? = null

    @Subscribe
    override fun onErrorEvent(errorEvent: ErrorEvent) {
        super.onErrorEvent(errorEvent)
    }

    @Subscribe
    override fun onLogoutEvent(logoutEvent: LogoutEvent) {
        super.onLogoutEvent(logoutEvent)
    }

    @Subscribe
    fun onDisposeAllEvent(disposeAllEvent: DisposeAllEvent) {
        disposeAll()
    }

    companion object Launcher

    override fun getScreenName(): String = "SplashActivity"
}
