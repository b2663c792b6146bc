/*
 * Email and phone login screen with one tab per method in a ViewPager. A login or sign-up request
 * from the injected ApiService goes to subscribeLogin, which shows progress, maps each response
 * through AuthTokenMapper, runs it on the io scheduler and delivers on the main thread. When a
 * token arrives, the activity sets RESULT_OK with AUTH_TOKEN_KEY and IS_SIGN_UP extras and
 * finishes. On an error it hides progress, clears the analytics session keep-alive and lets
 * ErrorHandler show a dialog. The static helpers take the activity as an explicit owner, with the
 * same owner, email and password arguments passed to the create factories used here.
 */
package com.ixdavel.android.app.ui.login.meed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.login.LoggedOutActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.bus.LogoutEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.meed.accounts.AuthToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import javax.inject.Inject;

import unnamed.AdManager;
import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.AnalyticsManager;
import unnamed.AuthTokenMapper;
import unnamed.EmailLoginFragment;
import unnamed.ErrorHandler;
import unnamed.LoginErrorDialogBuilder;
import unnamed.LoginPagerAdapter;
import unnamed.LoginResponseHandler;
import unnamed.PhoneLoginFragment;
import unnamed.R;
import unnamed.RetryDialogBuilder;
import unnamed.RetryListener;
import unnamed.Schedulers;
import unnamed.ShowErrorRunnable;
import unnamed.SupportRequestManager;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;

public class MeedLoginActivity extends LoggedOutActivity {
    Toolbar toolbar;
    TabLayout tabLayout;
    public ViewPager viewPager;

    @Inject public ApiService authApi;
    @Inject public AdManager sessionManager;
    @Inject public AnalyticsManager analyticsManager;

    /**
     * Holds the two login fragments in tab order; the input and error setters below read them back
     * by index.
     */
    private LoginPagerAdapter pagerAdapter;

    public static Intent createIntent() {
        return new Intent(IxdavelApp.getInstance(), MeedLoginActivity.class);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        IxdavelApp.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_meed_login);

        setSupportActionBar(toolbar);
        // The up indicator drawable comes from the icToolbarBack theme attribute.
        getSupportActionBar().setHomeAsUpIndicator(ThemeUtils.resolveThemeDrawable(R.attr.icToolbarBack));

        setupTabs();
    }

    @Override protected void bindViews() {
        super.bindViews();
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabs_tv);
        viewPager = findViewById(R.id.holder_vp);
    }

    @Nullable @Override protected Toolbar getToolbar() {
        return toolbar;
    }

    private void setupTabs() {
        toolbar.setVisibility(View.GONE);
        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());

        // Order matters: email is page 0 and phone is page 1, and the casts in setEmailInput,
        // setEmailError, setPhoneInput and setPhoneError depend on that.
        pagerAdapter.addFragment(EmailLoginFragment.newInstance());
        pagerAdapter.addFragment(PhoneLoginFragment.newInstance());

        viewPager.setAdapter(pagerAdapter);
        // Creates the tabs from the adapter set just above; the loop then restyles each of them.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // getTabAt returns null for a position with no tab, and the loop skips it.
            if (tabAt != null) {
                // Each tab gets the custom layout first and then its text, the title of the
                // matching page.
                tabAt.setCustomView(R.layout.block_tab_text_meed_account);
                tabAt.setText(pagerAdapter.getPageTitle(i));
            }
        }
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

    public Observable<BaseResponse<AuthToken>> requestLogin(String email, String password) {
        // Plain login request; unlike loginAndHandleErrors, it attaches no response handler.
        return authApi.login(email, password);
    }

    public Observable<BaseResponse<AuthToken>> loginAndHandleErrors(final String email,
                                                                    final String password) {
        // Calls the sign-up endpoint. Each response goes first to the handler built from this
        // activity and the credentials, and only then to any downstream operator.
        return authApi.signUp(email, password)
                .doOnNext(LoginResponseHandler.create(this, email, password));
    }

    /**
     * A response without an errors list has no taken e-mail. The dialog is posted to the UI
     * thread only while the activity is not finishing.
     */
    public static void handleLoginResponse(@NonNull MeedLoginActivity owner,
                                           @NonNull String email,
                                           @NonNull String password,
                                           @NonNull BaseResponse responseBase) throws Exception {
        // A null errors list ends the check before the loop runs, and a finishing activity gets no
        // dialog.
        if (responseBase.errors != null && owner.hasEmailTakenError(responseBase.errors) && !owner.isFinishing()) {
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // from any other thread, so this check can be called from any thread.
            owner.runOnUiThread(ShowErrorRunnable.create(owner, email, password));
        }
    }

    public static void showErrorDialog(MeedLoginActivity owner, String email, String password) {
        // The retry listener is built from the same owner and credentials as the dialog.
        new RetryDialogBuilder(owner, RetryListener.create(owner, email, password)).build().show();
    }

    public static void performLogin(
            @NonNull MeedLoginActivity owner,
            @NonNull String email,
            @NonNull String password) {
        // The result of this login is reported with IS_SIGN_UP set to true.
        owner.subscribeLogin(owner.requestLogin(email, password), true);
    }

    public void subscribeLogin(@NonNull Observable<BaseResponse<AuthToken>> request,
                               @NonNull final Boolean isSignUp) {
        // Progress is shown before subscribing and hidden in onError or onComplete, whichever ends
        // the stream.
        showProgress();

        // AuthTokenMapper turns each response into an ObservableSource. If that source emits
        // nothing, the stream reaches onComplete without onNext, so no result is set and the
        // screen stays open.
        request.flatMap(AuthTokenMapper.create())
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<AuthToken>>(this) {

                    @Override public void onNext(BaseResponse<AuthToken> authTokenBaseResponse) {
                        handleSuccess(authTokenBaseResponse);
                    }

                    @Override public void onError(Throwable e) {
                        hideProgress();
                        // A failed login turns the analytics session keep-alive off; handleSuccess
                        // turns it on.
                        analyticsManager.setSessionKeepAlive(false);

                        // Dialogs are only attempted while the activity is alive; otherwise the
                        // error goes to ApiObserver's own handling.
                        if (BaseActivity.isAlive(MeedLoginActivity.this)) {
                            // Both dialog choices finish this screen; the support choice first
                            // shows a login support request.
                            LoginErrorDialogBuilder.Callback callback = new LoginErrorDialogBuilder.Callback() {
                                @Override
                                public void onSupportClicked() {
                                    SupportRequestManager.createLoginSupportBuilder()
                                            .show(MeedLoginActivity.this);
                                    MeedLoginActivity.this.finish();
                                }

                                @Override
                                public void onRetryClicked() {
                                    MeedLoginActivity.this.finish();
                                }
                            };

                            // ErrorHandler reports whether it dealt with the error; when it did
                            // not, ApiObserver's default handling runs.
                            boolean handled = ErrorHandler.handle(e,
                                    MeedLoginActivity.this,
                                    callback);
                            if (!handled) {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                    }

                    public void handleSuccess(BaseResponse<AuthToken> authTokenBaseResponse) {
                        // ApiObserver's onNext runs before the result is set.
                        super.onNext(authTokenBaseResponse);
                        // A null response sets no result and does not finish; progress is still
                        // hidden later by onComplete.
                        if (authTokenBaseResponse != null) {
                            analyticsManager.setSessionKeepAlive(true);

                            Intent intent = new Intent();
                            intent.putExtra("AUTH_TOKEN_KEY",
                                    authTokenBaseResponse.data.token);
                            intent.putExtra("IS_SIGN_UP", isSignUp);

                            // Whoever started this activity for a result reads the token and the
                            // sign-up flag from these extras.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                        // Also runs after handleSuccess has already called finish.
                        hideProgress();
                    }
                });
    }

    /**
     * data must be an AuthToken or null, or the cast throws. Only a finished token is passed on.
     * Otherwise any errors are toasted and nothing is emitted, so subscribers see onComplete
     * without onNext.
     */
    public static ObservableSource checkAuthToken(BaseResponse baseResponse) throws Exception {
        AuthToken authToken = (AuthToken) baseResponse.data;

        final ObservableSource result;
        if (authToken != null && authToken.isDone) {
            result = Observable.just(baseResponse);
        } else {
            // Example: isDone false with an empty errors list shows no toast and still emits
            // nothing.
            if (baseResponse.errors != null && baseResponse.errors.size() > 0) {
                ToastUtils.show(baseResponse.errorMessage());
            }

            // Observable.empty completes at once, so downstream sees onComplete with no item.
            result = Observable.empty();
        }

        return result;
    }

    /**
     * Returns true at the first error whose code is exactly
     * IDENTITY_CREATION_FAILURE_EMAIL_ALREADY_TAKEN; an empty list gives false.
     */
    private boolean hasEmailTakenError(List<com.ixdavel.android.core.model.Error> errors) {
        for (com.ixdavel.android.core.model.Error error : errors) {
            if ("IDENTITY_CREATION_FAILURE_EMAIL_ALREADY_TAKEN".equals(error.code)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Index 0 is the EmailLoginFragment added first in setupTabs; if the tab order changed, this
     * cast would throw ClassCastException.
     */
    public void setEmailInput(@NonNull String email) {
        ((EmailLoginFragment) pagerAdapter.getItem(0)).setEmail(email);
    }

    public void setEmailError(@NonNull String errorString) {
        ((EmailLoginFragment) pagerAdapter.getItem(0)).setEmailError(errorString);
    }

    /**
     * Index 1 is the PhoneLoginFragment, the second page added in setupTabs; the same ordering
     * rule applies to this cast.
     */
    public void setPhoneInput(@NonNull String phoneNumber) {
        ((PhoneLoginFragment) pagerAdapter.getItem(1)).setPhone(phoneNumber);
    }

    public void setPhoneError(@NonNull String errorString) {
        ((PhoneLoginFragment) pagerAdapter.getItem(1)).setPhoneError(errorString);
    }

    @Override public String getScreenName() {
        return "MeedLoginActivity";
    }
}
