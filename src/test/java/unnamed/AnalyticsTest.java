/*
 * Checks that screen, button and session activity is recorded in Mixpanel and Firebase Analytics,
 * and exercises the landing screen's enroll debug dialog. Before each test Mixpanel is kept
 * offline, so its events stay in the app's mixpanel SQLite database, and mixpanelEvents reads them
 * back from there. Firebase events are read from the events list of the FirebaseAnalytics
 * instance, which is cleared first. The debug-dialog test starts a second StubServer and points
 * the app's URLs at it. It reruns the application's onCreate so the new URLs are read, then
 * enrolls against that server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdavel.android.app.AppTestBase;
import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.TestIxdavelApp;
import com.ixdavel.android.app.ui.login.LandingActivity;
import com.ixdavel.android.app.ui.splash.SplashActivity;
import com.mixpanel.android.mpmetrics.MPConfig;

import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class AnalyticsTest extends AppTestBase {

    @Before
    public void keepEventsHere() {
        // Mixpanel (the real library) keeps its events in its own database until it can send them.
        MPConfig.getInstance(app).setOfflineMode(() -> true);
        // Cleared so that only this test's events count in the contains checks.
        FirebaseAnalytics.getInstance(app).events.clear();
    }

    @Test
    public void sessionOpensOnceAndClosesAfterTheTimeout() {
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        // The app is left for 20 seconds, then resumed and left again for 30. One App_Open and one
        // App_Close are expected, so the timeout lies between 20 and 30 seconds of idle
        // main-looper time.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Back within the timeout: the same session.
        screen.restart().resume().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // Mixpanel stores events asynchronously, so the close count is polled before the other
        // counts are checked.
        waitFor(() -> mixpanelEvents("App_Close").size() == 1);
        assertEquals(1, mixpanelEvents("App_Open").size());
        assertTrue(mixpanelEvents("App_Close").get(0).has("Session_Length"));
    }

    @Test
    public void screenShownAndButtonTappedRecordTheirEvents() {
        Activity landing = show(LandingActivity.createIntent());
        landing.findViewById(R.id.start_earning).performClick();

        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(app).events) {
            names.add(event.name);
        }
        // The recorded names serve as the failure message, so a failure shows what was logged
        // instead.
        assertTrue(names.toString(), names.contains("LandingScreenImpression"));
        assertTrue(names.toString(), names.contains("StartEarningLandingClick"));
        // Waits until the click has started the next activity before polling Mixpanel for both
        // events.
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
        waitFor(() -> mixpanelEvents("Landing_Impression").size() == 1 && mixpanelEvents("Landing_LetsPlayButton_Tap").size() == 1);
    }

    @Test
    public void enrollDebugDialogMovesTheAppToOtherUrlsAndEnrollsWithTheGivenDeviceInfo() throws Throwable {
        enableDebugMenu();
        StubServer other = StubServer.start(0);
        try {
            openEnrollDebugDialog();
            // All three URL fields get the second server's address.
            for (int field : new int[]{R.id.url_et, R.id.video_url_et, R.id.account_url_et}) {
                ((EditText) ShadowDialog.getLatestDialog().findViewById(field)).setText(other.url());
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.update_urls_b).performClick();
            // Dismissing leaves the reopened dialog as the latest one. findSpecial with
            // TestIxdavelApp as the special caller runs IxdavelApp.onCreate itself rather than an
            // override, and privateLookupIn supplies the access that findSpecial requires.
            ShadowDialog.getLatestDialog().dismiss();
            // The restart button ends the process; the app's next start (IxdavelApp.onCreate) reads the new URLs.
            MethodHandles.privateLookupIn(TestIxdavelApp.class, MethodHandles.lookup())
                    .findSpecial(IxdavelApp.class, "onCreate", MethodType.methodType(void.class), TestIxdavelApp.class)
                    .invoke(app);

            openEnrollDebugDialog();
            Dialog debug = ShadowDialog.getLatestDialog();
            // An empty device-info field sends nothing and keeps the session.
            stores().getUserPrefs().setSessionToken("kept");
            debug.findViewById(R.id.set_b).performClick();
            assertEquals("kept", stores().getUserPrefs().getSessionToken());
            // The device info is typed in as the Base64 of a JSON object with gaid,
            // limit_ad_tracking_enabled and ad_id_status.
            String info = "{\"gaid\":\"debug-gaid\",\"limit_ad_tracking_enabled\":\"0\",\"ad_id_status\":\"debug\"}";
            ((EditText) debug.findViewById(R.id.device_info_et))
                    .setText(Base64.encodeToString(info.getBytes(), Base64.DEFAULT));
            TextView message = debug.findViewById(R.id.message_tv);

            // A refused enrollment shows an error dialog, not success, and keeps the registered device.
            String device = appParts().dataService.registerDevice().blockingFirst().data.token;
            // failWith makes the second server refuse calls until it is cleared with null.
            other.state().failWith("SERVER_ERROR");
            debug.findViewById(R.id.set_b).performClick();
            // A new latest dialog means the error dialog appeared. The message stays empty and the
            // device token is still the one registered just above.
            waitFor(() -> ShadowDialog.getLatestDialog() != debug);
            assertEquals("", message.getText().toString());
            assertEquals(device, stores().getUserPrefs().getDeviceToken().token);
            other.state().failWith(null);

            debug.findViewById(R.id.set_b).performClick();
            // On success the message view is filled, and the api_url preference now holds the
            // second server's address.
            waitFor(() -> message.getText().length() > 0);
            assertEquals("You have a new device!\nCheers!", message.getText().toString());
            assertEquals(other.url(), app.getSharedPreferences("ixdavelApp", 0).getString("api_url", null));
            // The device token after enrollment is the key for asking the second server which gaid
            // it received.
            String token = stores().getUserPrefs().getDeviceToken().token;
            assertEquals("debug-gaid", other.state().deviceInfo(token).get("gaid").getAsString());
        } finally {
            other.stop();
        }
    }

    private void openEnrollDebugDialog() {
        // The enroll button is taken as the last child of content_block and checked by its text
        // before clicking, so a layout change fails the assertion instead of clicking something
        // else.
        ViewGroup content = show(LandingActivity.createIntent()).findViewById(R.id.content_block);
        View enroll = content.getChildAt(content.getChildCount() - 1);
        assertEquals(app.getString(R.string.enroll_debug), ((Button) enroll).getText().toString());
        enroll.performClick();
    }

    /** What Mixpanel stored under the event name: each event's properties. */
    private List<JSONObject> mixpanelEvents(String name) {
        List<JSONObject> found = new ArrayList<>();
        File file = app.getDatabasePath("mixpanel");
        // No database file yet means Mixpanel has stored nothing, so the result is an empty list.
        if (!file.exists()) {
            return found;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT data FROM events", null)) {
            while (rows.moveToNext()) {
                JSONObject event = new JSONObject(rows.getString(0));
                if (name.equals(event.getString("event"))) {
                    found.add(event.getJSONObject("properties"));
                }
            }
        } catch (SQLiteException | JSONException e) {
            return found;
        }
        return found;
    }
}
