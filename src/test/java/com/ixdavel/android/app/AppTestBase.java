package com.ixdavel.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.core.model.meed.accounts.BasicUserData;
import com.ixdavel.android.core.model.meed.accounts.Gender;
import com.ixdavel.android.core.model.meed.accounts.LoginType;

import stubserver.StubServer;
import unnamed.AdManager;
import unnamed.ApiService;
import unnamed.R;

/**
 * Runs the real app (IxdavelApp from the manifest, its component) against the server stand-in, which TestIxdavelApp
 * starts on a free port with the app's URL settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected IxdavelApp app;
    protected StubServer server;

    @Before
    public void startServer() {
        app = (IxdavelApp) RuntimeEnvironment.getApplication();
        server = ((TestIxdavelApp) app).server;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, letting the app's background work reach the server. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts, and builds and shows it as Android would. */
    protected Activity followStartedActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return show(next[0]);
    }

    protected Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Activity launch() {
        return show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Measures and lays the view out on a 1080x1920 screen, so that a list binds its rows. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Turns the debug menu on where the app reads it: R.bool.debug_menu_enabled (false as shipped) of the app's resources. */
    protected void enableDebugMenu() {
        Resources shipped = app.getResources();
        ReflectionHelpers.setField(app.getBaseContext(), "mResources",
                new Resources(shipped.getAssets(), shipped.getDisplayMetrics(), shipped.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        return id == R.bool.debug_menu_enabled || super.getBoolean(id);
                    }
                });
    }

    /** The app's own ApiService (dataService) and stores (sessionManager), as its component hands them to screens. */
    protected MainActivity appParts() {
        MainActivity parts = Robolectric.buildActivity(MainActivity.class).get();
        app.getComponent().inject(parts);
        return parts;
    }

    /** The app's stores (session flags and tokens, profiles, offers, gifts...). */
    protected AdManager stores() {
        return appParts().sessionManager;
    }

    /** A logged-in user who gave basic data and accepted the terms: see {@link #loggedInUser(String, boolean)}. */
    protected AdManager loggedInUser() {
        return loggedInUser("user@example.com", true);
    }

    /**
     * Logs a new e-mail account (user@example.com) in through the app's ApiService as its login screens do: registers
     * the device with the stand-in, signs up, logs in, marks the session logged in and enrolls it (session token stored),
     * accepts the terms when acceptTerms, and gives basic data with the given e-mail (another than the account's stays
     * unverified). Returns the app's stores.
     */
    protected AdManager loggedInUser(String basicDataEmail, boolean acceptTerms) {
        MainActivity parts = appParts();
        ApiService api = parts.dataService;
        api.registerDevice().blockingFirst();
        String authToken = api.signUp("user@example.com", "secret123").blockingFirst().data.token;
        String accessToken = api.login(LoginType.MEED, authToken).blockingFirst().data.token;
        parts.sessionManager.getUserPrefs().setLoggedOut(false);
        api.enroll(accessToken, false).blockingFirst();
        if (acceptTerms) {
            api.acceptUserConsent().blockingFirst();
        }
        api.submitBasicData(new BasicUserData(Gender.FEMALE, 30, basicDataEmail)).blockingFirst();
        return parts.sessionManager;
    }
}
