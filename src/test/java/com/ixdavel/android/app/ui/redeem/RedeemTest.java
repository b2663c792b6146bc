/*
 * Covers redeeming gift cards against the stub server. It works the vendor grid in RedeemActivity,
 * its denomination and reward dialogs and the redeem request, then the details, gift list and
 * history screens that show the outcome. Credits are read from the app's profile store. The tests
 * expect 600 before any redeem and 300 after redeeming denomination gd-31, the single one of the
 * vendor at grid position 2. Two tests start a redeem while logged out: its denomination id is
 * kept as pending in the profile store, and after the login result RedeemActivity or MainActivity
 * redeems it and clears it.
 */
package com.ixdavel.android.app.ui.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.app.AppTestBase;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.history.HistoryActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;
import com.ixdavel.android.app.ui.deeplinks.ExternalAppActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdManager;
import unnamed.R;

public class RedeemTest extends AppTestBase {

    private RecyclerView vendorGrid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.rewards_rv);
        // Waits for the three vendors the server lists, then lays the grid out, because
        // findViewHolderForAdapterPosition finds no holder until rows are bound.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        layOut(grid);
        return grid;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private MaterialDialog clickVendor(RecyclerView grid, int position) {
        // The grid must already be laid out by vendorGrid; an unbound position gives a null holder
        // and this line throws.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the given activity to start a screen of the given class (skipping others it started). */
    private Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll takes one intent from the activity's queue, and intents of other classes
            // are dropped while waiting.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private int credits(AdManager stores) {
        // blockingFirst takes the profile's current value from the store.
        return stores.getProfileStore().getDeviceProfile().blockingFirst().creditCount;
    }

    @Test
    public void redeemingAGiftLowersCreditsAndShowsItsDetailsListAndHistory() {
        AdManager stores = loggedInUser();
        Activity redeem = show(RedeemActivity.createIntent());
        RecyclerView grid = vendorGrid(redeem);
        assertEquals("Coffee Corner", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.name_tv));
        assertEquals("Book Nook", text(grid.findViewHolderForAdapterPosition(2).itemView, R.id.name_tv));
        // 600 credits must be in place before redeeming.
        waitFor(() -> credits(stores) == 600);

        // Several denominations: the group list first; one affordable row opens the reward dialog.
        MaterialDialog group = clickVendor(grid, 0);
        ListView rows = group.getCustomView().findViewById(R.id.rewards_lv);
        // The first vendor lists two denominations.
        assertEquals(2, rows.getAdapter().getCount());
        // Row 1 is one the user cannot afford, so the click leaves the group dialog open.
        rows.performItemClick(null, 1, 1);
        assertTrue(group.isShowing());
        // Row 0, the $5 card, closes the group and opens its reward dialog.
        rows.performItemClick(null, 0, 0);
        assertFalse(group.isShowing());
        MaterialDialog reward = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("$5 Coffee Corner", text(reward.getCustomView(), R.id.name_tv));
        reward.dismiss();

        // One denomination: the reward dialog at once; redeeming it.
        reward = clickVendor(grid, 2);
        // The redeem button shows because the credits cover this card.
        assertEquals(View.VISIBLE, reward.getActionButton(DialogAction.POSITIVE).getVisibility());
        reward.getActionButton(DialogAction.POSITIVE).performClick();
        // Redeeming starts GiftDetailsActivity, whose intent is shown below.
        Intent details = started(redeem, GiftDetailsActivity.class);
        // 600 held minus the 300 this card costs leaves 300.
        waitFor(() -> credits(stores) == 300);

        Activity gift = show(details);
        // Waits for the gift's name to bind before the code and redeemed views are checked.
        waitFor(() -> text(gift.findViewById(android.R.id.content), R.id.name_tv).length() > 0);
        assertEquals(View.VISIBLE, gift.findViewById(R.id.code_block).getVisibility());
        assertEquals(View.VISIBLE, gift.findViewById(R.id.redeemed_tv).getVisibility());

        Activity gifts = show(GiftsActivity.createIntent(null));
        RecyclerView giftList = gifts.findViewById(R.id.gifts_rv);
        // The gift list holds the one gift just redeemed.
        waitFor(() -> giftList.getAdapter().getItemCount() == 1);
        Activity history = show(HistoryActivity.createIntent());
        RecyclerView records = history.findViewById(R.id.history_rv);
        // At least two records are expected; the newest, at position 0, is the redemption.
        waitFor(() -> records.getAdapter().getItemCount() >= 2);
        layOut(records);
        // The 300 spent shows as a negative amount.
        assertEquals("-300", text(records.findViewHolderForAdapterPosition(0).itemView, R.id.amount_tv));
    }

    @Test
    public void tooFewCreditsShowsWhatIsMissingAndOffersNoRedeem() {
        AdManager stores = loggedInUser();
        // 600 credits are held before the link is opened.
        waitFor(() -> credits(stores) == 600);
        // The deep link to one denomination, through the app's link dispatcher and main screen.
        show(new Intent(app, ExternalAppActivity.class)
                .setData(Uri.parse("empty://main/redeem/vendor/gv-1/denomination/gd-12")));
        // Follows the MainActivity that ExternalAppActivity starts for the link.
        followStartedActivity();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog reward = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("$10 Coffee Corner", text(reward.getCustomView(), R.id.name_tv));
        assertEquals(View.GONE, reward.getActionButton(DialogAction.POSITIVE).getVisibility());
        // Without enough credits the redeem button is gone and the shortfall is shown; with 600
        // held the text says 400 more.
        assertEquals("You need 400 more credits", text(reward.getCustomView(), R.id.more_tv));
    }

    @Test
    public void redeemStartedLoggedOutCompletesAfterLogin() {
        // The stores are taken before any login.
        AdManager stores = stores();
        appParts().dataService.registerDevice().blockingFirst();
        // The device is registered and its profile loaded, so the grid and credits are there
        // without a user.
        appParts().dataService.getDeviceProfile().blockingFirst();
        Activity redeem = show(RedeemActivity.createIntent());
        MaterialDialog reward = clickVendor(vendorGrid(redeem), 2);
        reward.getActionButton(DialogAction.POSITIVE).performClick();

        // Logged out, the redeem shows this toast, keeps gd-31 as pending and starts LoginActivity
        // for result.
        assertEquals("To redeem gift card you need to login...", ShadowToast.getTextOfLatestToast());
        assertEquals("gd-31", stores.getProfileStore().getPendingDenominationId());
        Intent login = shadowOf(redeem).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The redeem's progress must be closed while the login screen runs.
        assertFalse("the redeem's progress waits for no login", ShadowDialog.getLatestDialog().isShowing());

        // Logs in through the app's ApiService; the OK login result then makes RedeemActivity
        // redeem the pending denomination.
        loggedInUser();
        shadowOf(redeem).receiveResult(login, Activity.RESULT_OK, null);
        assertNotNull(started(redeem, GiftDetailsActivity.class).getStringExtra("redeemed_gift_id"));
        // The pending id is cleared to an empty string once redeemed.
        assertEquals("", stores.getProfileStore().getPendingDenominationId());
        waitFor(() -> credits(stores) == 300);
    }

    @Test
    public void mainScreenRedeemsThePendingGiftAfterLoginOrShowsWhyNot() {
        AdManager stores = loggedInUser();
        launch();
        MainActivity main = (MainActivity) followStartedActivity();
        waitFor(() -> credits(stores) == 600);
        Intent login = LoginActivity.createIntent();

        stores.getProfileStore().setPendingDenominationId("gd-12");
        // receiveResult finds the request code 1011 through the same intent, so this start must
        // come first.
        main.startActivityForResult(login, 1011);
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "You need 400 more credits for this gift.".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
        // The pending id is cleared even though the redeem was refused.
        assertEquals("", stores.getProfileStore().getPendingDenominationId());

        // gd-31 is affordable with 600 held, so this time the redeem goes through and opens the
        // gift's details.
        stores.getProfileStore().setPendingDenominationId("gd-31");
        main.startActivityForResult(login, 1011);
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertNotNull(started(main, GiftDetailsActivity.class).getStringExtra("redeemed_gift_id"));
        waitFor(() -> credits(stores) == 300);
    }
}
