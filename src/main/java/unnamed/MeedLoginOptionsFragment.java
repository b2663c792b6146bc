/*
 * Shows the login choices (Facebook, Google and email) and carries a chosen login through to a
 * signed-in user. Each click listener calls one of the fragment's loginWith methods, which logs
 * analytics and starts the provider's flow. Results come back through onActivityResult, which
 * first offers them to the Facebook callback manager and then checks the Google and email request
 * codes. A provider token is passed to loginWithToken, which exchanges it with the API, then
 * enrollUser, then loadUserProfile; each step starts only when the one before it succeeds. The
 * last step either opens the basic-data form or leaves the login screen, depending on the
 * fromLanding argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.gson.Gson;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;
import com.ixdavel.android.app.ui.login.meed.MeedLoginActivity;
import com.ixdavel.android.app.ui.login.meed.MeedLoginHelpActivity;
import com.ixdavel.android.core.bus.DisposeAllEvent;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.UserEnrollResponse;
import com.ixdavel.android.core.model.UserProfile;
import com.ixdavel.android.core.model.meed.accounts.LoginType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

public class MeedLoginOptionsFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores fromLanding, so the flag is kept in the
     * fragment's arguments across recreation.
     */
    private static final String FROM_LANDING_KEY = "FROM_LANDING_KEY";
    /**
     * Keys read from the extras of a successful email-login result: the token, and a flag that
     * becomes autoEnroll.
     */
    private static final String AUTH_TOKEN_KEY = "AUTH_TOKEN_KEY";
    private static final String IS_SIGN_UP = "IS_SIGN_UP";
    /**
     * Request codes that let onActivityResult tell Google and email results apart; Facebook
     * results are matched by the callback manager before either code is checked.
     */
    private static final int RC_SIGN_IN = 4001;
    private static final int MEED_SIGN_IN = 4002;

    @Inject
    ApiService apiService;
    @Inject
    AdManager preferenceStore;
    @Inject
    AnalyticsManager analytics;
    @Inject
    Gson gson;

    ViewGroup contentBlock;
    ViewGroup facebookLoginBlock;
    ViewGroup googleLoginBlock;
    ViewGroup meedLoginBlock;
    TextView loginHelpView;
    TextView supportView;

    /**
     * Created in setUpScreen and passed to every onActivityResult call, so it has to exist before
     * any result comes back.
     */
    CallbackManager callbackManager;
    /**
     * True means a finished login navigates to the main screen and a failed profile fetch falls
     * back to the cached profile; false means the host activity finishes with RESULT_OK.
     */
    boolean fromLanding;
    /**
     * Time of the last hinted back press, in milliseconds; with 0 the first press is always far
     * more than 500 ms later, so it always shows the hint.
     */
    long lastBackPressTime = 0;

    public static MeedLoginOptionsFragment newInstance(boolean fromLanding) {

        MeedLoginOptionsFragment fragment = new MeedLoginOptionsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(FROM_LANDING_KEY, fromLanding);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the @Inject fields are filled before
        // onCreateView and setUpScreen use analytics.
        IxdavelApp.getInstance().getComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was not built by newInstance; fromLanding then
        // keeps its default of false.
        if (getArguments() != null) {
            fromLanding = getArguments().getBoolean(FROM_LANDING_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meed_login_options, container, false);
        // onViewReady must run before setUpScreen(), which enables the login blocks and uses analytics,
        // so those views have to be bound first.
        onViewReady(view);
        setUpScreen();
        return view;
    }

    @Override
    protected void onViewReady(View rootView) {
        super.onViewReady(rootView);
        contentBlock = rootView.findViewById(R.id.content_block);
        facebookLoginBlock = rootView.findViewById(R.id.facebook_login_block);
        googleLoginBlock = rootView.findViewById(R.id.google_login_block);
        meedLoginBlock = rootView.findViewById(R.id.meed_login_block);
        loginHelpView = rootView.findViewById(R.id.login_help_tv);
        supportView = rootView.findViewById(R.id.support_tv);
        facebookLoginBlock.setOnClickListener(FacebookLoginClickListener.create(this));
        googleLoginBlock.setOnClickListener(GoogleLoginClickListener.create(this));
        meedLoginBlock.setOnClickListener(MeedLoginClickListener.create(this));
        loginHelpView.setOnClickListener(LoginHelpClickListener.create(this));
        supportView.setOnClickListener(SupportClickListener.create(this));
    }

    @Override
    public void setUpScreen() {
        super.setUpScreen();
        // A new manager is created on each setup and registered with LoginManager below;
        // onActivityResult hands Facebook results to it.
        callbackManager = CallbackManager.Factory.create();
        analytics.getTracker().loginImpression();
        // The login blocks are disabled while the Facebook callback is registered and enabled
        // again at the end of this method.
        setButtonsEnabled(false);

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                // An authorization error while a token still exists logs out and restarts the
                // Facebook login instead of reporting the error.
                if (exception instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                        startFacebookLogin();
                        return;
                    } else {
                        // With no current token the user is asked to log in again; for the two
                        // connection-failure messages the method stops here, and any other message
                        // is also logged.
                        ToastUtils.show(R.string.please_login_again);
                        String message = exception.getMessage();
                        if ("CONNECTION_FAILURE: CONNECTION_FAILURE".equals(message) || "net::ERR_CONNECTION_TIMED_OUT".equals(message)) {
                            return;
                        }
                    }
                }
                // Reached for non-authorization errors and for authorization errors whose message
                // is not one of the two connection failures.
                Timber.e(exception, exception.getMessage());
            }

            protected void handleLoginResult(LoginResult result) {
                // The Facebook access token is sent to the API with autoEnroll true.
                loginWithToken(result.getAccessToken().getToken(), LoginType.FACEBOOK, true);
            }
        });

        setButtonsEnabled(true);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return getLoginActivity();
    }

    /**
     * Only the three login blocks are toggled; the help and support views stay clickable.
     */
    public void setButtonsEnabled(boolean enabled) {
        facebookLoginBlock.setEnabled(enabled);
        googleLoginBlock.setEnabled(enabled);
        meedLoginBlock.setEnabled(enabled);
    }

    private void loginWith(LoginType type) {
        // Dispatches on the provider; the switch has no default, so any other LoginType does
        // nothing.
        switch (type) {
            case FACEBOOK:
                startFacebookLogin();
                break;
            case GOOGLE:
                startGoogleLogin();
                break;
            case MEED:
                startMeedLogin();
                break;
        }
    }

    final void loginWithFacebook() {
        // Analytics are sent before the flow starts; session keep-alive is set for Facebook and
        // Google and cleared again in onActivityResult when their result arrives.
        analytics.getAppTracker().facebookLoginOptions();
        analytics.getTracker().loginButtonTap("fb");
        loginWith(LoginType.FACEBOOK);
        analytics.setSessionKeepAlive(true);
    }

    final void loginWithGoogle() {
        analytics.getAppTracker().googleLoginOptions();
        analytics.getTracker().loginButtonTap("google");
        loginWith(LoginType.GOOGLE);
        analytics.setSessionKeepAlive(true);
    }

    final void loginWithMeed() {
        // Unlike the Facebook and Google paths, the email path does not set session keep-alive.
        analytics.getAppTracker().meedLoginOptions();
        analytics.getTracker().loginButtonTap("email");
        loginWith(LoginType.MEED);
    }

    final void openLoginHelp() {
        analytics.getAppTracker().loginHelpLoginOptions();
        analytics.getTracker().loginHelpTap();
        // Help opens from the host activity with no result expected back.
        getLoginActivity().startActivity(MeedLoginHelpActivity.createIntent());
    }

    final void showSupport() {
        analytics.getAppTracker().supportLoginOptions();
        analytics.getTracker().loginSupportTap();
        SupportRequestManager.createLoginSupportBuilder().show(getLoginActivity());
    }

    private void loginWithToken(String token, final LoginType loginType, final Boolean autoEnroll) {
        // The progress message stays up through login, enrollment and the profile fetch; it is
        // hidden only on a failure or after the profile arrives.
        showMessage(R.string.default_progress_message);

        apiService.login(loginType, token)
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<com.ixdavel.android.core.model.meed.accounts.AccessToken>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<com.ixdavel.android.core.model.meed.accounts.AccessToken> tokenResponse) throws Throwable {
                        super.onSuccess(tokenResponse);
                        analytics.getTracker().loginCompleted();
                        // The user is marked logged in and the login time is saved before
                        // enrollment starts.
                        preferenceStore.getUserPrefs().setLoggedOut(false);
                        preferenceStore.getUserPrefs().setLastLoginTime(TimeUtils.now());

                        // Enrollment uses the token from the API response, not the provider token
                        // passed into this method.
                        enrollUser(tokenResponse.data.token, autoEnroll);
                    }

                    @Override
                    public void onFailure(Throwable t, boolean fatalError) {
                        super.onFailure(t, fatalError);
                        hideLoading();
                    }

                    @Override
                    public boolean onErrorResponse(BaseResponse<Void> response) {
                        // Only the first error message is sent to analytics. An empty error list
                        // sends nothing. A refused login ends here, not in onFailure.
                        if (response.errors.size() > 0) {
                            MeedLoginOptionsFragment.this.analytics.getTracker().loginError(response.errors.get(0).message);
                        }
                        hideLoading();
                        return super.onErrorResponse(response);
                    }
                });
    }

    /**
     * A successful enrollment chains into loadUserProfile without hiding the progress message;
     * only the error paths below hide it.
     */
    public void enrollUser(String token, boolean autoEnroll) {
        apiService.enroll(token, autoEnroll)
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<UserEnrollResponse>>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Profile loading starts on completion, after any onNext for the enroll
                        // response.
                        loadUserProfile();
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();

                        // Stays false when the login activity is not alive, so the error then goes
                        // to the default handling in super.onError.
                        Boolean handled = false;
                        if (BaseActivity.isAlive(getLoginActivity())) {
                            handled = ErrorHandler.handle(t, getLoginActivity(), new LoginErrorDialogBuilder.Callback() {
                                @Override
                                public void onSupportClicked() {
                                    SupportRequestManager.createLoginSupportBuilder().show(getLoginActivity());
                                }

                                @Override
                                public void onRetryClicked() {

                                }
                            });
                        }

                        // Default error handling runs only when ErrorHandler did not deal with the
                        // error.
                        if (!handled) {
                            super.onError(t);
                        }
                    }

                    @Override
                    public boolean onErrorResponse(BaseResponse<Void> response) {
                        // A refused enrollment ends here, not in onError.
                        hideLoading();
                        return super.onErrorResponse(response);
                    }
                });
    }

    public void loadUserProfile() {
        (fromLanding
                ? apiService.fetchUserProfile().map(ProfileErrorMapper.create()).onErrorReturnItem(preferenceStore.getProfileStore().getCachedUserProfile())
                : apiService.fetchUserProfile().map(ProfileErrorMapper.create()))
                .compose(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserProfile>(this) {
                    @Override
                    public void onNext(@NonNull UserProfile profile) {
                        super.onNext(profile);
                        hideLoading();
                        // When the server asks for data collection, the flag is saved and the
                        // basic-data form replaces this fragment; commitAllowingStateLoss lets the
                        // swap go ahead even after the activity's state was saved.
                        if (profile.showDataCollection) {
                            preferenceStore.getUserPrefs().setBasicDataRequired(true);
                            getLoginActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.holder_block, BasicDataFragment.newInstance(fromLanding))
                                    .commitAllowingStateLoss();
                        } else {
                            // With no data collection needed, the screen is left: a landing flow
                            // goes to main, otherwise the caller gets RESULT_OK.
                            if (MeedLoginOptionsFragment.this.fromLanding) {
                                getLoginActivity().navigateToMain();
                            } else {
                                getLoginActivity().setResult(Activity.RESULT_OK);
                                getLoginActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, boolean fatalError) {
                        super.onFailure(t, fatalError);
                        hideLoading();
                    }
                });
    }

    private void startFacebookLogin() {
        // Facebook login is started only while the host activity is alive; otherwise the failed
        // start is logged with the screen name.
        if (BaseActivity.isAlive(getLoginActivity())) {
            LoginManager.getInstance().logInWithReadPermissions(MeedLoginOptionsFragment.this, Arrays.asList("public_profile", "email"));
        } else {
            Timber.e(new Exception(getScreenName() + " in loginFacebook has dead activity"), "");
        }
    }

    private void startGoogleLogin() {
        // The sign-in intent is built from the host activity's Google API client, so a
        // LoginActivity host is required.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(getLoginActivity().googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void startMeedLogin() {
        startActivityForResult(MeedLoginActivity.createIntent(), MEED_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook callback manager gets the first look; when it consumes the result, the
        // request codes below are not checked.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            analytics.setSessionKeepAlive(false);
        } else if (requestCode == RC_SIGN_IN) {
            analytics.setSessionKeepAlive(false);
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null) {
                handleGoogleSignIn(result);
            }
        } else if (requestCode == MEED_SIGN_IN && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            String token = extras.getString(AUTH_TOKEN_KEY);
            // A missing IS_SIGN_UP extra reads as false, so such a login is sent with autoEnroll
            // false.
            loginWithToken(token, LoginType.MEED, extras.getBoolean(IS_SIGN_UP));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public LoginActivity getLoginActivity() {
        // The cast requires the host activity to be a LoginActivity.
        return (LoginActivity) super.getBaseActivity();
    }

    private void handleGoogleSignIn(@NonNull GoogleSignInResult result) {
        Timber.d("handleSignInResult:" + result.isSuccess());
        // A failed Google sign-in is only logged at debug level; no message is shown.
        if (result.isSuccess()) {
            loginWithToken(result.getSignInAccount().getIdToken(), LoginType.GOOGLE, true);
        }
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent event) {
        clearMessages();
    }

    // The first back press only shows a hint; a second one within 500 ms is let through.
    @Override
    public boolean showsBackButton() {
        long currentTime = System.currentTimeMillis();
        // Example: last=0, a press at 1000 shows the hint, stores 1000 and returns true; a press
        // at 1300 gives 300 < 500 and returns false.
        if (currentTime - lastBackPressTime < 500) {
            return false;
        }
        ToastUtils.show(R.string.press_again_to_exit);
        // The time is saved only on hinted presses, so a quick second press leaves it unchanged.
        lastBackPressTime = currentTime;
        return true;
    }

    @Override
    public String getScreenName() {
        // This name also appears in the log message when Facebook login finds the activity dead.
        return "MeedLoginOptionsFragment";
    }

}
