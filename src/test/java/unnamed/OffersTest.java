/*
 * Exercises the main screen's offer tabs, offer dialogs and timed offers for a logged-in user
 * against the test server, reading rows and dialogs as they appear on screen. The helpers select a
 * tab through the activity's offerwallController, and they run the main looper in short steps so
 * posted work and layout finish. They find rows by the text of their name_tv. Server behaviour is
 * steered through server.state(): injected failures, offer lists and impression counts. The
 * h2000dp qualifier makes the screen tall, so more rows are laid out at once and rows() can see
 * them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.AppTestBase;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.web.WebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The offer tabs, the offer dialogs and the timed offers, through the real app and the server stand-in. */
@Config(qualifiers = "h2000dp")
public class OffersTest extends AppTestBase {

    @Test
    public void offerTabsListTheirPlacementsOffersWithBannersAndSendOneImpressionEach() {
        // Marking org.example.towerrush as installed is what hides the Tower Rush timed offer from
        // the apps tab.
        installed("org.example.towerrush");
        MainActivity main = mainScreen();
        AppOffersTabFragment apps = tab(main, AppOffersTabFragment.class);
        // The installed timed offer is hidden, as the profile asks.
        assertEquals(Arrays.asList("Puzzle Garden", "Space Miner", "Word Ladder", "Block Stack", "Card Duel"), rows(apps.offersRecycler));
        // The first row carries two banners.
        LinearLayout banners = apps.offersRecycler.getChildAt(0).findViewById(R.id.banners_ll);
        assertEquals(2, banners.getChildCount());
        OfferWallFragment web = tab(main, OfferWallFragment.class);
        assertEquals(Arrays.asList("Quick Survey", "Recipe Box"), rows(web.offersList));

        // Impressions are sent asynchronously, one for of-101 and one for of-201, so their counts
        // are polled.
        waitFor(() -> server.state().impressions("of-101") == 1 && server.state().impressions("of-201") == 1);
        // Shown again (a new page, a new fetch): no second impression in this session.
        AppOffersTabFragment again = tab(main, AppOffersTabFragment.class);
        again.onRefresh();
        waitFor(() -> !again.refreshLayout.isRefreshing() && rows(again.offersRecycler).contains("Puzzle Garden"));
        // Gives any late second impression time to reach the server before the count is checked
        // again.
        settle();
        assertEquals(1, server.state().impressions("of-101"));
    }

    @Test
    public void anOffersDialogActionOpensItsLink() {
        MainActivity main = mainScreen();
        AppOffersTabFragment apps = tab(main, AppOffersTabFragment.class);
        row(apps.offersRecycler, "Space Miner").performClick();
        View dialog = shownDialog().getCustomView();
        assertEquals("Space Miner", ((TextView) dialog.findViewById(R.id.name_tv)).getText().toString());
        dialog.findViewById(R.id.action_b).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // The action opens WebActivity with the offer's click URL, ending in /click/of-102, in the
        // url extra.
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").contains("/click/of-102"));
    }

    @Test
    public void aTimedOfferStartedFromItsDialogAsksForUsageAccessThenAppearsAsARound() {
        // A browser that accepts http and market VIEW intents gives the timed offer's link an
        // activity to open in.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, viewFilter());
        MainActivity main = mainScreen();
        AppOffersTabFragment apps = tab(main, AppOffersTabFragment.class);
        // Usage access starts at MODE_DEFAULT, so starting the timed offer asks for it first.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        row(apps.offersRecycler, "Tower Rush").performClick();
        MaterialDialog timed = shownDialog();
        timed.getCustomView().findViewById(R.id.action_block).performClick();
        // Lets the permission dialog replace the timed dialog as the latest dialog.
        settle();
        MaterialDialog permission = shownDialog();
        permission.getCustomView().findViewById(R.id.action_b).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Once access is on, the app comes back to its main screen and opens the offer.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        Intent[] opened = new Intent[1];
        // Drains the started-activity queue, skipping intents without data, until the offer's link
        // appears; the one-element array lets the lambda hand back the intent it found.
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null && opened[0].getData() != null);
        assertTrue(opened[0].getDataString(), opened[0].getDataString().contains("/click/to-301"));
        // Opening the link must leave the main screen running.
        assertFalse(main.isFinishing());

        ActiveTimedOffersFragment games = tab(main, ActiveTimedOffersFragment.class);
        // The active rounds tab is refreshed by hand so that it fetches the newly started offer.
        games.onRefresh();
        waitFor(() -> rows(games.timedOffersList).contains("Tower Rush"));
    }

    @Test
    public void anEmptyListShowsTheEmptyStateAndAFailureTheReloadWhichReloads() {
        MainActivity main = mainScreen();
        AppOffersTabFragment apps = tab(main, AppOffersTabFragment.class);
        // Each refresh meets a different server state: MAINTENANCE_MODE shows the maintenance
        // block, SERVER_ERROR the reload block, and an empty app_wall list the no-content block.
        server.state().failWith("MAINTENANCE_MODE");
        apps.onRefresh();
        waitFor(() -> apps.animator.getDisplayedChildId() == R.id.block_maintenance);
        server.state().failWith("SERVER_ERROR");
        apps.onRefresh();
        waitFor(() -> apps.animator.getDisplayedChildId() == R.id.block_reload);
        server.state().failWith(null);
        server.state().setOffers("app_wall", new com.google.gson.JsonArray());
        // The reload button loads the list again, this time without a failure.
        apps.reloadButton.performClick();
        waitFor(() -> apps.animator.getDisplayedChildId() == R.id.no_content);
        server.state().failWith("MAINTENANCE_MODE");
        // The web tab has its own refresh, which shows the maintenance block as well.
        OfferWallFragment web = tab(main, OfferWallFragment.class);
        web.onRefresh();
        waitFor(() -> web.animator.getDisplayedChildId() == R.id.block_maintenance);
    }

    @Test
    public void markingARoundPendingPastTheLimitShowsTheLimitDialog() {
        loggedInUser();
        // Marking to-301 pending before launch puts Tower Rush in the active rounds list.
        appParts().dataService.markTimedOfferPending("to-301").blockingFirst();
        MainActivity main = (MainActivity) launchMain();
        ActiveTimedOffersFragment games = tab(main, ActiveTimedOffersFragment.class);
        waitFor(() -> rows(games.timedOffersList).contains("Tower Rush"));
        // From here the server answers ACTIVE_TO_LIMIT_REACHED. The row's action then shows the
        // limit dialog, found by its setup_offers_b among the dialogs still showing.
        server.state().failWith("ACTIVE_TO_LIMIT_REACHED");
        row(games.timedOffersList, "Tower Rush").findViewById(R.id.action_b).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.setup_offers_b) != null));
    }

    // ---- helpers

    private MainActivity mainScreen() {
        // Logs the user in before launch, which every offer tab needs.
        loggedInUser();
        return launchMain();
    }

    private MainActivity launchMain() {
        launch();
        // The cast assumes the activity started by the launch is MainActivity and fails otherwise.
        return (MainActivity) followStartedActivity();
    }

    private <T extends BaseFragment> T tab(MainActivity main, Class<T> type) {
        main.offerwallController.selectTab(type);
        // Settles after selecting the tab so its fragment is attached before the fragment manager
        // is searched; the first fragment of the type wins.
        settle();
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private List<String> rows(RecyclerView list) {
        // Only attached children are read, so rows outside the laid-out area are missing; children
        // without name_tv are skipped.
        waitFor(() -> list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private View row(RecyclerView list, String name) {
        // Waits until the name is shown, then returns the whole row so its own buttons can be
        // clicked.
        waitFor(() -> rows(list).contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.name_tv);
            if (view != null && name.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private MaterialDialog shownDialog() {
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must exist and be showing; the cast then requires it to be a
        // MaterialDialog.
        assertTrue(dialog != null && dialog.isShowing());
        return (MaterialDialog) dialog;
    }

    /** Lets the main looper run its posted work and a few frames (layout). */
    private void settle() {
        // Five steps of 50 ms, 250 ms in all.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void usageAccess(int mode) {
        // Sets the usage-stats app op for this app's uid and package name, the value a
        // usage-access check reads.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static IntentFilter viewFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Both http and market schemes are accepted, so a link in either form resolves to the
        // browser.
        filter.addDataScheme("http");
        filter.addDataScheme("market");
        return filter;
    }
}
