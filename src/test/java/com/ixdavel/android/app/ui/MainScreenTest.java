/*
 * Drives the real app's main screen under Robolectric against the stub server, reached as a
 * logged-in user would reach it. Most tests log in through the app's own ApiService, launch the
 * app, follow the launcher screen into MainActivity and then work the screen through its views,
 * menus, dialogs and app links. The helpers share this flow. openMain waits until the bottom
 * navigation holds its four items, and openLink resolves a VIEW intent and follows it to the
 * MainActivity it starts. currentTab reads the pager's current fragment and latestDialog reads the
 * newest dialog. What reached the server is checked through its counters or by fetching the
 * profile again through the app's ApiService.
 */
package com.ixdavel.android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aerserv.sdk.AerServSdk;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.AppTestBase;
import com.ixdavel.android.app.ui.widgets.EmailVerificationBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActiveTimedOffersFragment;
import unnamed.AppOffersTabFragment;
import unnamed.OfferWallFragment;
import unnamed.R;
import unnamed.RedeemTabFragment;
import unnamed.TabsPagerAdapter;

public class MainScreenTest extends AppTestBase {

    /** A logged-in user opens the app: Splash, then the main screen with its tabs and the profile shown in the drawer. */
    private MainActivity openMain() {
        loggedInUser();
        // launch only builds the launcher activity; the MainActivity it starts is taken from the
        // app's started-activity queue, so the login must already be in the stores here.
        launch();
        MainActivity main = (MainActivity) followStartedActivity();
        // The navigation items fill in asynchronously, so four items is the sign the screen is
        // ready; every test using openMain relies on this count.
        waitFor(() -> main.bottomNavigation.getItemsCount() == 4);
        return main;
    }

    @Test
    public void mainScreenShowsTabsAndDrawer() {
        MainActivity main = openMain();
        // The pager must hold one page per navigation item, four here.
        assertEquals(4, main.viewPager.getAdapter().getCount());
        // Opening the main screen initialises the AerServ SDK with the app id from resources,
        // which the SDK keeps in a static field.
        assertEquals(app.getString(R.string.aerserv_app_id), AerServSdk.appId);
        TextView account = main.findViewById(R.id.drawer_account_tv);
        waitFor(() -> "user@example.com".contentEquals(account.getText()));
        // The condition uses ==, so a second ping or stats request keeps it false until the
        // ten-second timeout fails the test.
        waitFor(() -> server.state().pingCount() == 1 && server.state().statsCount() == 1);
        // The basic data gave the account's own address, so no verification block takes the invite
        // block's place; compare unverifiedEmailShowsBlockAndEditedEmailIsSent, where it is GONE.
        assertEquals(View.VISIBLE, main.inviteFriendsBlock.getVisibility());
        assertFalse(main.inviteFriendsText.getText().toString().isEmpty());
        // Index 3 is the last of the four items; selecting it must move the pager to the redeem
        // fragment.
        main.bottomNavigation.setCurrentItem(3);
        assertTrue(currentTab(main) instanceof RedeemTabFragment);
    }

    @Test
    public void drawerEntriesOpenWhatTheyName() {
        MainActivity main = openMain();
        // Drops the intents left from launching, so each click below reads exactly the activity it
        // started.
        shadowOf(app).clearNextStartedActivities();
        // The entries are in the same order as the expected list below, and the two must stay
        // aligned when either is edited.
        int[] entries = {R.id.drawer_share_tv, R.id.drawer_redeem_tv, R.id.drawer_redeemed_gifts_tv, R.id.drawer_history_tv,
                R.id.drawer_sharing_stats_tv, R.id.drawer_notification_settings_tv, R.id.drawer_support_tv,
                R.id.drawer_system_status_tv, R.id.drawer_terms_tv, R.id.drawer_privacy_policy_tv,
                R.id.drawer_privacy_shield_tv, R.id.drawer_legal_data_changes_tv};
        List<String> opened = new ArrayList<>();
        for (int entry : entries) {
            main.findViewById(entry).performClick();
            // Read without waiting, so each click must start its activity synchronously; otherwise
            // next is null and the next line throws.
            Intent next = shadowOf(app).getNextStartedActivity();
            // The regex drops everything up to the last dot, leaving the simple class name, and a
            // url extra adds its path; a WebActivity with a URL ending in /pages/terms becomes
            // "WebActivity /pages/terms".
            opened.add(next.getComponent().getClassName().replaceAll(".*\\.", "")
                    + (next.hasExtra("url") ? " " + Uri.parse(next.getStringExtra("url")).getPath() : ""));
        }
        assertEquals(Arrays.asList("ShareAppActivity", "RedeemActivity", "GiftsActivity", "HistoryActivity",
                "SharingStatsActivity", "NotificationSettingsActivity", "SupportActivity",
                "WebActivity /pages/system_status", "WebActivity /pages/terms", "WebActivity /pages/privacy",
                "WebActivity /pages/privacy_shield", "LegalDataChangesActivity"), opened);

        // This entry opens a dialog, not an activity, so it is checked apart from the list.
        main.findViewById(R.id.drawer_reward_info_tv).performClick();
        assertEquals(app.getString(R.string.reward_info_message), latestDialog().getContentView().getText().toString());
    }

    @Test
    public void deepLinksLandWhereMainActivitySendsThem() {
        openMain();
        String[][] opens = {{"share", "ShareAppActivity"}, {"redeemed_gifts", "GiftsActivity null"},
                {"redeemed_gift/g-9", "GiftsActivity g-9"}, {"sharing_stats", "SharingStatsActivity"},
                {"support", "SupportActivity"}, {"history", "HistoryActivity"}};
        for (String[] route : opens) {
            // openLink follows the MainActivity the link starts, and what MainActivity starts next
            // is read from the queue on the following line.
            openLink("empty://main/" + route[0]);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(route[1], next.getComponent().getClassName().replaceAll(".*\\.", "")
                    + (next.hasExtra("gift_id") ? " " + next.getStringExtra("gift_id") : ""));
        }

        // Each tab link must leave the pager on the named fragment class; timed_offers and
        // active_timed_offers both land on ActiveTimedOffersFragment.
        Object[][] tabs = {{"earn", AppOffersTabFragment.class}, {"web_offers", OfferWallFragment.class},
                {"redeem", RedeemTabFragment.class}, {"timed_offers", ActiveTimedOffersFragment.class},
                {"active_timed_offers", ActiveTimedOffersFragment.class}};
        for (Object[] route : tabs) {
            MainActivity main = openLink("empty://main/" + route[0]);
            // Passing the link path as the message names the failing route in the assertion
            // output.
            assertEquals(route[0].toString(), route[1], currentTab(main).getClass());
        }

        // An offer id after the tab path opens that offer's dialog; the id and the name "Puzzle
        // Garden" come from the stub server's data.
        openLink("empty://main/earn/of-101");
        // The offer is fetched before its dialog shows, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView offerName = latestDialog().getCustomView().findViewById(R.id.name_tv);
        assertEquals("Puzzle Garden", offerName.getText().toString());
        MainActivity main = openLink("empty://main/web_offers/of-201");
        // Checking the name, not just a showing dialog, tells the survey's dialog apart from the
        // Puzzle Garden one that may still be the latest.
        waitFor(() -> {
            View shown = latestDialog().getCustomView();
            TextView name = shown == null ? null : shown.findViewById(R.id.name_tv);
            return name != null && "Quick Survey".contentEquals(name.getText());
        });
        // The link is handled once: its offer shows, and the tab controller does not take it on.
        assertEquals(AppOffersTabFragment.class, currentTab(main).getClass());
        // An app link that nothing on the device opens, with no fallback: the app says so.
        main.openUrl("intent://open#Intent;scheme=nothing;end");
        // Nothing waits here, so the toast must be shown synchronously by openUrl.
        assertEquals(app.getString(R.string.any_browsers), ShadowToast.getTextOfLatestToast());
        // A path naming vendor gv-1 and denomination gd-11 opens the redeem tab and, once loaded,
        // the gift dialog held in giftDialog.
        MainActivity redeem = openLink("empty://main/redeem/vendor/gv-1/denomination/gd-11");
        // giftDialog stays null until the denomination has loaded, hence the null check before
        // isShowing.
        waitFor(() -> redeem.giftDialog != null && redeem.giftDialog.isShowing());
        assertEquals(RedeemTabFragment.class, currentTab(redeem).getClass());
    }

    @Test
    public void consentRequestShowsDialogAndAcceptingIsSent() {
        // Passing false leaves the terms unaccepted, so the profile still asks for consent and the
        // main screen shows the consent dialog.
        loggedInUser("user@example.com", false);
        launch();
        MainActivity main = (MainActivity) followStartedActivity();
        waitFor(() -> main.consentDialog != null && main.consentDialog.isShowing());
        // action_b in the dialog's custom view accepts the terms.
        main.consentDialog.getCustomView().findViewById(R.id.action_b).performClick();
        waitFor(() -> !main.consentDialog.isShowing());
        // A fresh profile fetch shows whether the acceptance reached the server: it must no longer
        // ask for consent.
        assertFalse(appParts().dataService.fetchUserProfile().blockingFirst().data.showConsent());
    }

    @Test
    public void unverifiedEmailShowsBlockAndEditedEmailIsSent() {
        // Basic data with an address other than the account's leaves the e-mail unverified, which
        // makes the verification block show.
        loggedInUser("new@example.com", true);
        launch();
        MainActivity main = (MainActivity) followStartedActivity();
        EmailVerificationBlock block = main.emailVerificationBlock;
        waitFor(() -> block.getVisibility() == View.VISIBLE);
        // The invite block is hidden while the verification block shows.
        assertEquals(View.GONE, main.inviteFriendsBlock.getVisibility());

        // The edit dialog is read as the latest dialog with no wait, so the click must show it
        // synchronously.
        block.findViewById(R.id.edit_email_b).performClick();
        MaterialDialog dialog = latestDialog();
        dialog.getInputEditText().setText("other@example.com");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        // The server must now hold the edited address, read back through a fresh profile fetch.
        assertEquals("other@example.com", appParts().dataService.fetchUserProfile().blockingFirst().data.email);
        TextView message = block.findViewById(R.id.email_verification_tv);
        // The block's message must be redrawn with the new address after the update.
        waitFor(() -> message.getText().toString().contains("other@example.com"));
    }

    @Test
    public void backOnceShowsToastTwiceQuicklyExits() throws InterruptedException {
        MainActivity main = openMain();
        // A first back press only shows the toast and keeps the activity.
        main.onBackPressed();
        assertEquals(app.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 600 ms the earlier press no longer counts: the next press acts as a first press
        // again, and only the press right after it finishes the activity.
        Thread.sleep(600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void debugItemOnlyWithDebugMenuOpensDialogThatStoresTypedToken() {
        MainActivity main = openMain();
        // The debug item stays hidden while R.bool.debug_menu_enabled is false.
        assertFalse(main.toolbar.getMenu().findItem(R.id.action_debug).isVisible());

        // enableDebugMenu replaces the context's Resources, which only menus built afterwards
        // read; invalidateOptionsMenu makes the toolbar build its menu again.
        enableDebugMenu();
        main.invalidateOptionsMenu();
        waitFor(() -> main.toolbar.getMenu().findItem(R.id.action_debug).isVisible());
        // Runs the item as a tap would; the dialog it opens is read at once, so it must show
        // synchronously.
        main.toolbar.getMenu().performIdentifierAction(R.id.action_debug, 0);
        MaterialDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.getCustomView().findViewById(R.id.session_token_et)).setText("debug-session");
        // The message view filling in marks that the token update has finished.
        dialog.getCustomView().findViewById(R.id.update_token_b).performClick();
        TextView message = dialog.getCustomView().findViewById(R.id.message_tv);
        waitFor(() -> message.getText().length() > 0);
        // The typed token must be stored both as the session token and as the device token.
        assertEquals("debug-session", stores().getUserPrefs().getSessionToken());
        assertEquals("debug-session", stores().getUserPrefs().getDeviceToken().token);
    }

    /** Opens an app link as Android would: through the activity whose intent filter takes it, then the screen it starts. */
    private MainActivity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // show needs an explicit component, so the package manager picks the activity whose intent
        // filter matches the link, as the system would.
        view.setComponent(view.resolveActivity(app.getPackageManager()));
        show(view);
        MainActivity main = (MainActivity) followStartedActivity();
        // The condition is already true, so this is one idle pass of the main looper, letting the
        // screen handle the link before the caller reads it.
        waitFor(() -> true);
        return main;
    }

    private static Object currentTab(MainActivity main) {
        // The cast assumes the pager uses the app's TabsPagerAdapter.
        return ((TabsPagerAdapter) main.viewPager.getAdapter()).getItem(main.viewPager.getCurrentItem());
    }

    private static MaterialDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a plain assertion when no dialog has been shown yet; the cast below throws if
        // the latest dialog is of another kind.
        assertNotNull(dialog);
        return (MaterialDialog) dialog;
    }
}
