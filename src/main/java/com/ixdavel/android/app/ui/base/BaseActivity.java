package com.ixdavel.android.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.api.Status;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.ixdavel.android.app.ui.login.LandingActivity;
import com.ixdavel.android.app.ui.web.WebActivity;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import unnamed.ActivityHolder;
import unnamed.AnalyticsManager;
import unnamed.ApiService;
import unnamed.BaseActivityErrorTask;
import unnamed.BaseActivityTask;
import unnamed.ConfigStore;
import unnamed.DeepLinkHandler;
import unnamed.ErrorDialogBuilder;
import unnamed.SubscriptionSink;
import unnamed.R;

/**
 * Base of every screen: binds views after setContentView, keeps the screen's Rx subscriptions,
 * shows the blocking progress dialog and the error dialog of an ErrorEvent. Subclasses register
 * themselves on the bus and inject themselves in their own onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements SubscriptionSink {

    @Inject public ApiService apiService;
    @Inject public MixpanelAPI analytics;
    @Inject public ConfigStore configStore;
    @Inject public AnalyticsManager analyticsManager;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private MaterialDialog progressDialog;

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }


    // Bus events reach every registered screen; only the one in front shows their dialogs.
    public static void handleErrorEvent(BaseActivity activity, ErrorEvent event) {
        if (!isAlive(activity) || ActivityHolder.get() != activity) {
            return;
        }
        if (event.error != null) {
            activity.showError(event.error);
        } else {
            new ErrorDialogBuilder(activity, event.exception).build().show();
        }
    }

    public static void dismissProgress(BaseActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    // Shows or hides the progress of the screen in front.
    public static void setProgressVisible(boolean visible) {
        BaseActivity activity = ActivityHolder.get();
        if (activity != null) {
            if (visible) {
                activity.showProgress();
            } else {
                activity.hideProgress();
            }
        }
    }

    // Subscriptions handed to the shared sink belong to the screen in front.
    public static void deliverEvent(Disposable disposable) {
        BaseActivity activity = ActivityHolder.get();
        if (activity != null) {
            activity.deliver(disposable);
        } else {
            disposable.dispose();
        }
    }

    public static void onStatusResult(Status status) {
        Timber.d("Google sign-out: %s", status);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    protected void bindViews() {
    }

    @Nullable
    protected Toolbar getToolbar() {
        return null;
    }

    public abstract String getScreenName();

    public void processIntent() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHolder.set(this);
    }

    @Override
    protected void onPause() {
        ActivityHolder.clear(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        disposables.clear();
        super.onDestroy();
    }

    // EventBus delivers on the posting thread, so the dialog is shown from the UI thread.
    public void onErrorEvent(ErrorEvent event) {
        runOnUiThread(BaseActivityErrorTask.create(this, event));
    }

    public void onLogoutEvent(LogoutEvent event) {
    }

    protected void showError(com.ixdavel.android.core.model.Error error) {
        new ErrorDialogBuilder(this, error).build().show();
    }

    public void disposeAll() {
        disposables.clear();
    }

    @Override
    public void deliver(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showProgress() {
        showProgress(R.string.default_progress_message);
    }

    public void showProgress(@StringRes int messageRes) {
        if (!isAlive(this)) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(messageRes)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        } else {
            progressDialog.setContent(messageRes);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        runOnUiThread(BaseActivityTask.create(this));
    }

    // Opens an app or intent link through DeepLinkHandler, a web link in the web screen.
    public void openUrl(String url) {
        if (!DeepLinkHandler.openDeepLink(this, url)) {
            startActivity(WebActivity.createIntent(url, true));
        }
    }

    public void applyToolbarFont(Toolbar toolbar, Typeface typeface) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    public void navigateToLanding() {
        startActivity(LandingActivity.createIntent());
    }

    public void closeAllScreens() {
        finishAffinity();
    }

    public void hideKeyboardInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
