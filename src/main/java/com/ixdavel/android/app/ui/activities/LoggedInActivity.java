package com.ixdavel.android.app.ui.activities;

import com.aerserv.sdk.AerServEvent;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.share.ShareAppActivity;
import com.ixdavel.android.app.ui.share.SharingStatsActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.LogoutEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.Error;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import unnamed.ActiveTimedOffersLimitReachedDialogBuilder;
import unnamed.ActivityHolder;
import unnamed.AdManager;
import unnamed.AnalyticsManager;
import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.LoggedInErrorTask;
import unnamed.SettingsStore;

/**
 * Base of the screens shown to a logged-in user: sharing, logout, and the error dialogs only a
 * logged-in user can get.
 */
public class LoggedInActivity extends BaseActivity {

    @Inject public ApiService api;
    @Inject public AdManager adManager;
    @Inject @Named("aerservJwRewardedPlc") public String rewardedPlacementId;
    @Inject @Named("aerservJwWatchAndPlayPlc") public String watchAndPlayPlacementId;
    @Inject public AnalyticsManager services;
    @Inject public SettingsStore settingsStore;

    public static void showError(LoggedInActivity activity, Error error) {
        activity.showError(error);
    }

    public static void handleError(LoggedInActivity activity, Error error) {
        activity.runOnUiThread(LoggedInErrorTask.create(activity, error));
    }

    public static void handleAdEvent(LoggedInActivity activity, AerServEvent event, List args) {
        Timber.d("%s: ad event %s %s", activity.getScreenName(), event, args);
    }

    public static void handleAdStatus(LoggedInActivity activity, AerServEvent event, List args) {
        Timber.d("%s: ad status %s %s", activity.getScreenName(), event, args);
    }

    public static Object mapResponse(BaseResponse response) {
        return response.data;
    }

    @Override
    public String getScreenName() {
        return "LoggedInActivity";
    }

    @Override
    protected void showError(Error error) {
        if (error.isActiveTimedOffersLimitReached()) {
            new ActiveTimedOffersLimitReachedDialogBuilder(this).build().show();
        } else {
            super.showError(error);
        }
    }

    // Every open screen hears the event; the one in front logs out.
    @Override
    public void onLogoutEvent(LogoutEvent event) {
        super.onLogoutEvent(event);
        if (ActivityHolder.get() == this) {
            runOnUiThread(() -> logout(true));
        }
    }

    public void logout(boolean forgetDevice) {
        adManager.logout(forgetDevice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Requests of the logged-out session are dropped everywhere.
                        EventBus.getDefault().post(new DisposeAllEvent());
                        navigateToLanding();
                        closeAllScreens();
                    }
                });
    }

    public void shareApp() {
        startActivity(ShareAppActivity.createIntent());
    }

    public void showSharingStats() {
        startActivity(SharingStatsActivity.createIntent());
    }
}
