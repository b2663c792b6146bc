/*
 * Walks the first-run login flow against the stub server with real activities. It covers the
 * launch path to LandingActivity, LoginActivity with its options fragment, MeedLoginActivity for
 * the app's own e-mail account, the basic data form and the terms dialog. Google and Facebook
 * sign-in are covered by feeding their result intents back. Several tests switch the server into
 * failure with server.state().failWith("SERVER_ERROR") and back with null. Each checks that the
 * error is shown, the progress dialog goes and the screen stays. Screens started for result are
 * answered with receiveResult, as the system would answer after they finish.
 */
package com.ixdavel.android.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixdavel.android.app.AppTestBase;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.login.meed.MeedLoginActivity;
import com.ixdavel.android.app.ui.widgets.MeedAccountEditText;
import com.ixdavel.android.core.bus.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;

import unnamed.BasicDataFragment;
import unnamed.MeedLoginOptionsFragment;
import unnamed.R;

/**
 * The first-run flow as a new user goes through it: landing, login options, the app's own account, basic data, terms.
 */
public class LoginFlowTest extends AppTestBase {

    /**
     * Runs before each test, so the Facebook login below finds the SDK set up.
     */
    @Before
    public void initFacebookSdk() {
        // On a phone the manifest's provider initialises the Facebook SDK at start; Robolectric creates no providers.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.ixdavel.android.app.FacebookInitProvider");
    }

    @Test
    public void startRegistersTheDeviceAndOpensLoginOptions() {
        launch();
        // Launch goes to MainActivity first; with no user logged in it then starts
        // LandingActivity.
        assertTrue(followStartedActivity() instanceof MainActivity);
        Activity landing = followStartedActivity();
        assertTrue(landing instanceof LandingActivity);

        // From here every request fails, including the device registration behind the start
        // button.
        server.state().failWith("SERVER_ERROR");
        landing.findViewById(R.id.start_earning).performClick();
        // The wait needs a showing MaterialDialog whose content is the server error's message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Something went wrong on our side. Please try again.".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
        // After the failure the progress is gone and the landing screen stays, so the user can
        // press again.
        assertFalse(progressShowing(landing));
        assertFalse(landing.isFinishing());
        // null ends the failure mode, and the same button then succeeds.
        server.state().failWith(null);
        landing.findViewById(R.id.start_earning).performClick();
        LoginActivity login = (LoginActivity) followStartedActivity();

        // The successful registration must leave a device token in the app's stores.
        assertNotNull(stores().getUserPrefs().getDeviceToken().token);
        assertTrue(landing.isFinishing());
        // The login screen begins with the options fragment in holder_block.
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.holder_block) instanceof MeedLoginOptionsFragment);
    }

    @Test
    public void signUpGiveBasicDataAcceptTermsReachMain() {
        LoginActivity login = loginOptions();
        // The account option starts MeedLoginActivity for result; its intent is kept to hand the
        // result back later.
        login.findViewById(R.id.meed_login_block).performClick();
        Intent meedIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        // The server does not know this address yet, so the screen signs up and marks its result
        // with IS_SIGN_UP.
        MeedLoginActivity meed = accountLogin(meedIntent, "new@example.com", "secret1");
        waitFor(meed::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(meed).getResultCode());
        assertTrue(shadowOf(meed).getResultIntent().getBooleanExtra("IS_SIGN_UP", false));

        // Hands MeedLoginActivity's result to LoginActivity as the system would after it finishes,
        // and LoginActivity then moves on to basic data.
        shadowOf(login).receiveResult(meedIntent, Activity.RESULT_OK, shadowOf(meed).getResultIntent());
        waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.holder_block) instanceof BasicDataFragment);
        // The stores mark basic data as required until the form is submitted.
        assertTrue(stores().getUserPrefs().isBasicDataRequired());

        ((com.rey.material.widget.RadioButton) login.findViewById(R.id.female_rb)).setChecked(true);
        ((com.rey.material.widget.EditText) login.findViewById(R.id.age_picker_et)).setText("25");
        // An idle pass lets the form take the typed age before done is pressed.
        waitFor(() -> true);
        login.findViewById(R.id.done_b).performClick();
        // Submitting the form leads to the terms dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog terms = ShadowDialog.getLatestDialog();
        // A failing server: the progress goes, and the terms can be accepted again.
        server.state().failWith("SERVER_ERROR");
        terms.findViewById(R.id.action_b).performClick();
        // The progress shows at once on the click, before the failing response comes back.
        assertTrue(progressShowing(login));
        waitFor(() -> !progressShowing(login));
        server.state().failWith(null);
        // The same dialog is accepted again once the server answers normally.
        terms.findViewById(R.id.action_b).performClick();

        waitFor(() -> login.isFinishing());
        // nextStarted skips any MeedLoginActivity intents still queued from earlier.
        assertTrue(nextStarted() instanceof MainActivity);
        // Accepting the terms clears the basic-data flag and leaves the session logged in.
        assertFalse(stores().getUserPrefs().isBasicDataRequired());
        assertTrue(stores().getUserPrefs().isLoggedIn());
    }

    @Test
    public void underAgeShowsTheDialogAndSendsNothing() {
        // Opens the login screen straight on the basic data form, with no login made before it.
        LoginActivity basicData = (LoginActivity) show(LoginActivity.createIntent());
        waitFor(() -> true);
        ((com.rey.material.widget.RadioButton) basicData.findViewById(R.id.male_rb)).setChecked(true);
        ((com.rey.material.widget.EditText) basicData.findViewById(R.id.age_picker_et)).setText("12");
        waitFor(() -> true);

        basicData.findViewById(R.id.done_b).performClick();
        waitFor(() -> true);

        TextView description = ShadowDialog.getLatestDialog().findViewById(R.id.description_tv);
        assertTrue(description.getText().toString().contains("18"));
        ShadowDialog.getLatestDialog().findViewById(R.id.action_b).performClick();
        waitFor(() -> true);
        // action_b only closes the dialog: the screen stays and no activity is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(basicData.isFinishing());
        // The app's queue must be empty, so nothing was started by the under-age submit.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void afterLogoutTakenEmailOffersLoginWrongPasswordShowsErrorRightOneSignsIn() {
        loggedInUser();
        launch();
        assertTrue(followStartedActivity() instanceof MainActivity);
        // Posting LogoutEvent on the default EventBus logs the user out; the app then starts
        // LandingActivity.
        EventBus.getDefault().post(new LogoutEvent());
        waitFor(() -> !stores().getUserPrefs().isLoggedIn());
        // nextStarted skips queued MeedLoginActivity intents and shows the screen that follows the
        // logout.
        assertTrue(nextStarted() instanceof LandingActivity);

        // A failing server: its message is shown and the screen stays.
        server.state().failWith("SERVER_ERROR");
        // Each try uses a fresh MeedLoginActivity; here the failure shows as a toast, not a
        // dialog.
        MeedLoginActivity failing = accountLogin(MeedLoginActivity.createIntent(), "user@example.com", "secret123");
        waitFor(() -> "Something went wrong on our side. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failing.isFinishing());
        server.state().failWith(null);

        // The address is taken and the password wrong, so the screen first offers to log in to the
        // existing account.
        MeedLoginActivity wrong = accountLogin(MeedLoginActivity.createIntent(), "user@example.com", "wrong");
        MaterialDialog retry = latestMaterialDialog(null);
        assertEquals(app.getString(R.string.email_already_taken), retry.getTitleView().getText().toString());
        retry.getActionButton(DialogAction.POSITIVE).performClick();
        // Passing retry makes the wait skip that dialog and return the login error that follows
        // it.
        MaterialDialog error = latestMaterialDialog(retry);
        assertEquals("Login failed", error.getTitleView().getText().toString());
        assertFalse(wrong.isFinishing());

        MeedLoginActivity right = accountLogin(MeedLoginActivity.createIntent(), "user@example.com", "secret123");
        // Confirms the dialog that follows, newer than the earlier error, just as with the wrong
        // password.
        latestMaterialDialog(error).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(right::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
        // On success the auth token is handed back as AUTH_TOKEN_KEY.
        assertNotNull(shadowOf(right).getResultIntent().getStringExtra("AUTH_TOKEN_KEY"));
    }

    @Test
    public void rejectedAccountTokenShowsTheErrorAndStaysLoggedOut() {
        LoginActivity login = loginOptions();
        login.findViewById(R.id.meed_login_block).performClick();
        Intent meedIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        // A token the server does not know is handed back as if the account screen had succeeded,
        // so LoginActivity's login with it is rejected.
        shadowOf(login).receiveResult(meedIntent, Activity.RESULT_OK, new Intent().putExtra("AUTH_TOKEN_KEY", "unknown-token"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "The login could not be verified.".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
        assertFalse(progressShowing(login));
        // The rejected login leaves the session logged out.
        assertFalse(stores().getUserPrefs().isLoggedIn());
    }

    @Test
    public void googleAndFacebookRunToTheirScreensAndTheirTokenFinishesTheLogin() throws Exception {
        LoginActivity google = loginOptions();
        google.findViewById(R.id.google_login_block).performClick();
        Intent googleScreen = shadowOf(google).getNextStartedActivityForResult().intent;
        // The Google option starts the sign-in hub for result; it is never shown, and its answer
        // is built below.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", googleScreen.getComponent().getClassName());
        // Builds the signed-in account from JSON through the library's own parser, in the form the
        // result would carry.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"tokenId\":\"google-id-token\",\"email\":\"g@example.com\","
                + "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}");
        // A successful Google login leads on to basic data, like the app's own account.
        shadowOf(google).receiveResult(googleScreen, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitFor(() -> google.getSupportFragmentManager().findFragmentById(R.id.holder_block) instanceof BasicDataFragment);

        LoginActivity facebook = loginOptions();
        facebook.findViewById(R.id.facebook_login_block).performClick();
        Intent facebookScreen = shadowOf(facebook).getNextStartedActivityForResult().intent;
        // The Facebook option starts FacebookActivity for result, and its answer is built by
        // facebookTokenResult.
        assertEquals("com.facebook.FacebookActivity", facebookScreen.getComponent().getClassName());
        // The result goes under the extra key Facebook's login fragment reads back.
        shadowOf(facebook).receiveResult(facebookScreen, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", facebookTokenResult(facebookScreen, "facebook-token")));
        waitFor(() -> facebook.getSupportFragmentManager().findFragmentById(R.id.holder_block) instanceof BasicDataFragment);
    }

    private LoginActivity loginOptions() {
        // Registers the device first, so the device token is in place before LoginActivity sends
        // its requests.
        appParts().dataService.registerDevice().blockingFirst();
        LoginActivity login = (LoginActivity) show(LoginActivity.createLandingIntent(true));
        // One idle pass so the options fragment is attached before the caller clicks.
        waitFor(() -> true);
        return login;
    }

    private MeedLoginActivity accountLogin(Intent intent, String email, String password) {
        MeedLoginActivity meed = (MeedLoginActivity) show(intent);
        // One idle pass so the form's views are ready before they are filled.
        waitFor(() -> true);
        ((MeedAccountEditText) meed.findViewById(R.id.email_maet)).input.setText(email);
        ((EditText) meed.findViewById(R.id.password_et)).setText(password);
        // Returns without waiting; each caller waits for the outcome it expects.
        meed.findViewById(R.id.continue_b).performClick();
        return meed;
    }

    /** The screen's own progress dialog (BaseActivity's), which it shows while a request runs. */
    private static boolean progressShowing(Activity screen) {
        // progressDialog is read by reflection; null means the screen has not created one yet.
        Dialog progress = ReflectionHelpers.getField(screen, "progressDialog");
        return progress != null && progress.isShowing();
    }

    private MaterialDialog latestMaterialDialog(MaterialDialog previous) {
        // Compares by reference, so null as previous accepts any dialog; the title must be filled
        // before the dialog counts.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing() && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().length() > 0);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private Activity nextStarted() {
        Intent[] next = new Intent[1];
        // Intents for MeedLoginActivity make the condition false, so they are taken from the queue
        // and dropped until another screen's intent arrives.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && !next[0].getComponent().getClassName().endsWith("MeedLoginActivity"));
        return show(next[0]);
    }

    /** What FacebookActivity hands back after the user logs in: the login request with the provider's access token. */
    private android.os.Parcelable facebookTokenResult(Intent facebookScreen, String token) throws Exception {
        // The login request FacebookActivity was started with; the result must carry this same
        // request.
        Object request = facebookScreen.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token is issued for the app's own Facebook app id, with only the email permission
        // granted.
        AccessToken accessToken = new AccessToken(token, app.getString(R.string.facebook_app_id), "fb-user",
                Collections.singleton("email"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // LoginClient.Result's factory is reached by reflection and made accessible; its parameter
        // type is taken from the request's runtime class.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method create = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        create.setAccessible(true);
        return (android.os.Parcelable) create.invoke(null, request, accessToken);
    }
}
