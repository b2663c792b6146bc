/*
 * Robolectric tests that drive the drawer, login, legal-data, web-page, notification and rate-us
 * screens, and check which screen, page, dialog or support request each action produces. Most
 * tests start from mainScreen, which logs in, launches and follows the first started activity.
 * clickAndFollow then presses a view and follows the activity that press starts. All support
 * requests land in one provider list that is emptied before each test.
 * assertRequestAndReceivedDialog takes one request off that list, so a later request in the same
 * test is again counted from zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixdavel.android.app.AppTestBase;
import com.ixdavel.android.app.ui.legal.LegalInfoUpdatedActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;
import com.ixdavel.android.app.ui.redeem.GiftDetailsActivity;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.SupportActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SupportAndLegalTest extends AppTestBase {

    /**
     * Every test reads this provider's requests list, so leftovers from an earlier test would
     * break the size checks unless the list is cleared first.
     */
    private final RequestProvider support = ZendeskConfig.INSTANCE.provider().requestProvider();

    @Before
    public void noRequestsYet() {
        support.requests.clear();
    }

    @Test
    public void supportOpensFromTheDrawerAndFromTheLoginScreen() {
        // The support screen's subject travels as an intent extra, so each entry point is told
        // apart by its subject string alone.
        assertEquals("App (Main)", subjectOf(clickAndFollow(mainScreen(), R.id.drawer_support_tv)));
        Activity login = show(LoginActivity.createLandingIntent(true));
        assertEquals("App (Login Options)", subjectOf(clickAndFollow(login, R.id.support_tv)));
    }

    @Test
    public void eachDataRequestFilesOneSupportRequestAndShowsTheReceivedDialog() {
        Activity legal = clickAndFollow(mainScreen(), R.id.drawer_legal_data_changes_tv);
        // The share code is read here because the expected subject strings embed it and each
        // request carries it as a custom field.
        String shareCode = stores().getProfileStore().getDeviceProfile().blockingFirst().shareToken;

        legal.findViewById(R.id.download_data_block).performClick();
        assertRequestAndReceivedDialog(app.getString(R.string.user_wants_to_download_data, shareCode), "Download data request", shareCode);

        legal.findViewById(R.id.adjust_data_block).performClick();
        Dialog adjust = ShadowDialog.getLatestDialog();
        // Pressing the action with an empty body keeps the dialog open, shows the error icon and
        // files nothing, as the next three checks prove.
        adjust.findViewById(R.id.action_b).performClick();
        assertTrue(adjust.isShowing());
        assertEquals(View.VISIBLE, adjust.findViewById(R.id.error_iv).getVisibility());
        assertTrue(support.requests.isEmpty());
        ((com.rey.material.widget.EditText) adjust.findViewById(R.id.request_body_et)).setText("Please fix my age");
        adjust.findViewById(R.id.action_b).performClick();
        assertRequestAndReceivedDialog(app.getString(R.string.user_wants_to_adjust_data, shareCode), "Please fix my age", shareCode);

        legal.findViewById(R.id.delete_data_block).performClick();
        // Delete goes through a confirmation dialog; only its action button files the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_b).performClick();
        assertRequestAndReceivedDialog(app.getString(R.string.user_wants_to_delete_data, shareCode), "Delete data request", shareCode);
    }

    @Test
    public void eachWebEntryOpensItsPage() {
        Activity main = mainScreen();
        // entries and urls are parallel arrays: entries[i] must pair with urls[i], so both need
        // the same order and length.
        int[] entries = {R.id.drawer_system_status_tv, R.id.drawer_terms_tv, R.id.drawer_privacy_policy_tv, R.id.drawer_privacy_shield_tv};
        int[] urls = {R.string.system_status_url, R.string.terms_url, R.string.privacy_url, R.string.privacy_shield_url};
        for (int i = 0; i < entries.length; i++) {
            WebView page = clickAndFollow(main, entries[i]).findViewById(R.id.web_view);
            assertEquals(app.getString(urls[i]), shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void notificationSettingsKeepAChange() {
        Activity main = mainScreen();
        SwitchCompat all = clickAndFollow(main, R.id.drawer_notification_settings_tv).findViewById(R.id.all_notifications_s);
        assertTrue(all.isChecked());
        all.performClick();
        // The settings screen is reopened from the drawer, so the unchecked switch shows the
        // change outlived the first screen.
        all = clickAndFollow(main, R.id.drawer_notification_settings_tv).findViewById(R.id.all_notifications_s);
        assertFalse(all.isChecked());
    }

    @Test
    public void rateUsGoodPathOpensTheStoreAndADismissedPromptDoesNotReturn() {
        Activity main = mainScreen();
        Dialog prompt = promptAfterAGift(main);
        // Two presses of the action button take the prompt down the good path; afterwards the next
        // started intent must be a VIEW on the market URL and the prompt hidden.
        prompt.findViewById(R.id.action_b).performClick();
        prompt.findViewById(R.id.action_b).performClick();

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getString(R.string.app_id), store.getDataString());
        assertFalse(prompt.isShowing());

        // A second gift and a fresh launch leave the same dialog as the latest, so no new prompt
        // was shown.
        assertSame(prompt, promptAfterAGift(main));
        launch();
        followStartedActivity();
        waitFor(() -> true);
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateUsBadPathFilesFeedback() {
        Dialog prompt = promptAfterAGift(mainScreen());
        // Cancel then action takes the bad path, which starts a feedback screen with its own
        // subject.
        prompt.findViewById(R.id.cancel_b).performClick();
        prompt.findViewById(R.id.action_b).performClick();

        Activity feedback = followStartedActivity();
        assertEquals("App (Rate Dialog)", subjectOf(feedback));
        // The form is reached by child index: child 1 is the text field and child 2 the send
        // control, so the layout order must stay as it is.
        ViewGroup form = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("The offers never load");
        form.getChildAt(2).performClick();
        assertEquals(1, support.requests.size());
        assertEquals("App (Rate Dialog)", support.requests.get(0).getSubject());
        assertEquals("The offers never load", support.requests.get(0).getDescription());
    }

    @Test
    public void changedTermsOpenTheLegalScreenWhoseAcceptSendsTheConsent() {
        // With false as the second argument, the launch's second started activity is the legal
        // screen, as the class check confirms.
        loggedInUser("user@example.com", false);
        launch();
        followStartedActivity();
        Activity legal = followStartedActivity();
        assertEquals(LegalInfoUpdatedActivity.class, legal.getClass());
        legal.findViewById(R.id.accept_b).performClick();
        // The profile is read only once the screen is finishing, so the check comes after the
        // accept has been handled.
        waitFor(legal::isFinishing);
        assertTrue(appParts().dataService.getDeviceProfile().blockingFirst().data.legalUpdatesAccepted());
    }

    private Activity mainScreen() {
        loggedInUser();
        launch();
        return followStartedActivity();
    }

    /**
     * Already-queued start intents are drained first, so followStartedActivity returns the
     * activity this click starts and not one left from launch or an earlier click.
     */
    private Activity clickAndFollow(Activity activity, int id) {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts are not this click's
        }
        activity.findViewById(id).performClick();
        return followStartedActivity();
    }

    /**
     * The class is asserted first, so a wrong screen fails here rather than yielding a null
     * subject.
     */
    private String subjectOf(Activity supportScreen) {
        assertEquals(SupportActivity.class, supportScreen.getClass());
        return supportScreen.getIntent().getStringExtra(SupportActivity.EXTRA_SUBJECT);
    }

    /** A redeemed gift's details open as the redeem tab opens them, and close; the prompt follows two seconds later. */
    private Dialog promptAfterAGift(Activity main) {
        Intent details = GiftDetailsActivity.createIntent("gift-1", true);
        // Request code 1010 and RESULT_OK replay the return from the gift details screen as the
        // main screen would receive it.
        main.startActivityForResult(details, 1010);
        shadowOf(main).receiveResult(details, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ShadowDialog.getLatestDialog();
    }

    private void assertRequestAndReceivedDialog(String subject, String description, String shareCode) {
        assertEquals(1, support.requests.size());
        // remove(0) empties the list again, so the next call's size check of 1 counts only the
        // following request.
        CreateRequest request = support.requests.remove(0);
        assertEquals(subject, request.getSubject());
        assertEquals(description, request.getDescription());
        // The share code is expected as the first custom field of the request.
        assertEquals(shareCode, request.getCustomFields().get(0).getValue());
        Dialog received = ShadowDialog.getLatestDialog();
        assertTrue(received.isShowing());
        // The received dialog is answered through its action button before the test goes on to the
        // next data request.
        received.findViewById(R.id.action_b).performClick();
    }
}
