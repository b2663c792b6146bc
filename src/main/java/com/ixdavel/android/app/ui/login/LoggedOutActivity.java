/*
 * Base for screens shown while signed out. On a LogoutEvent it asks the injected AdManager to log
 * out. Once that finishes on the main thread, it opens the landing screen and closes all screens.
 */
package com.ixdavel.android.app.ui.login;

import com.ixdavel.android.app.ui.activities.ProgressActivity;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;

import javax.inject.Inject;

import unnamed.AdManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ApiObserver;

public abstract class LoggedOutActivity extends ProgressActivity {
    @Inject public AdManager sessionManager;

    @Subscribe @Override public void onErrorEvent(ErrorEvent errorEvent) {
        super.onErrorEvent(errorEvent);
    }

    @Subscribe @Override public void onLogoutEvent(LogoutEvent logoutEvent) {
        sessionManager.logout(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>(this) {
                    // Navigation happens only on completion; if logout ends in an error,
                    // onComplete never runs and no navigation takes place.
                    @Override public void onComplete() {
                        super.onComplete();
                        navigateToLanding();
                        closeAllScreens();
                    }
                });
    }
}
