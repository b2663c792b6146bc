package com.ixdavel.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.R;

/**
 * Runs the real app (IxdavelApp from the manifest, its component) against the server stand-in, which listens where
 * the app's URL setting points (its default in resources is this machine).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected IxdavelApp app;
    protected StubServer server;

    @Before
    public void startServer() {
        app = (IxdavelApp) RuntimeEnvironment.getApplication();
        server = StubServer.start(Uri.parse(app.getString(R.string.config_api_url)).getPort());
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
}
