/*
 * Drives the share screen and the sharing statistics screen for a logged-in user under
 * Robolectric. The share test registers made-up handler activities so each share button's intent
 * has a matching activity. It then reads the started intents from the activity's shadow queue, in
 * click order, and checks the clipboard after the copy taps. The statistics tests create referrals
 * through the app's own ApiService. They swap the stored device and session tokens for the
 * duration of a friend's sign-up, so the server credits the logged-in user's share code. They then
 * wait for the lists to fill before laying them out and reading rows.
 */
package com.ixdavel.android.app.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdavel.android.app.AppTestBase;
import com.ixdavel.android.core.model.DeviceToken;
import com.ixdavel.android.core.model.meed.accounts.BasicUserData;
import com.ixdavel.android.core.model.meed.accounts.Gender;
import com.ixdavel.android.core.model.meed.accounts.LoginType;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.AdManager;
import unnamed.ApiService;
import unnamed.R;

public class ShareTest extends AppTestBase {

    /**
     * Casts the view to TextView and returns its current text as a String; a wrong id fails the
     * cast or the call rather than returning an empty string.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** An app on the device that handles the given action (and scheme or type). */
    private void installHandler(String name, String action, String scheme, String type) throws Exception {
        // Each handler is a made-up component under org.example.<name>. The filter needs
        // CATEGORY_DEFAULT because startActivity adds that category to implicit intents, so a
        // filter without it would not match.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName("org.example." + name, "org.example." + name + ".Main");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A null scheme or type leaves that part out, so the chat handler matches ACTION_SEND by
        // its text/plain type alone and the other three match by scheme alone.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        if (type != null) {
            filter.addDataType(type);
        }
        packages.addIntentFilterForActivity(component, filter);
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads only the first item of the current primary clip, which each copy tap replaces, so
        // it is read right after the tap it checks.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void shareScreenShowsCodeAndSharesItEveryWay() throws Exception {
        AdManager stores = loggedInUser();
        // The share code is the device profile's shareToken, and the expected link is that code
        // formatted into share_url_template.
        String code = stores.getProfileStore().getDeviceProfile().blockingFirst().shareToken;
        String link = app.getString(R.string.share_url_template, code);
        // SENDTO with sms: and mailto:, VIEW with https and SEND with text/plain each get a
        // matching activity, one for each kind of intent the share buttons start.
        installHandler("sms", Intent.ACTION_SENDTO, "sms", null);
        installHandler("mail", Intent.ACTION_SENDTO, "mailto", null);
        installHandler("browser", Intent.ACTION_VIEW, "https", null);
        installHandler("chat", Intent.ACTION_SEND, null, "text/plain");

        Activity share = show(ShareAppActivity.createIntent());
        // The code arrives asynchronously, so the test polls the code view until it matches rather
        // than reading it once.
        waitFor(() -> code.equals(text(share, R.id.share_code_tv)));
        assertEquals("+100", text(share, R.id.share_credits_amount_tv));
        assertEquals(link, text(share, R.id.share_link_tv));

        // getNextStartedActivity removes the oldest started intent, so exactly one read after each
        // click keeps each intent paired with its button.
        share.findViewById(R.id.sms_share_option_ib).performClick();
        Intent sms = shadowOf(share).getNextStartedActivity();
        // The sms and mailto data are the bare scheme, with no recipient in the URI.
        assertEquals("sms:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(link));

        share.findViewById(R.id.email_share_option_ib).performClick();
        Intent mail = shadowOf(share).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals(app.getString(R.string.share_by_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // Twitter sharing is a web URI on twitter.com whose text query parameter carries the link.
        share.findViewById(R.id.twitter_share_option_ib).performClick();
        Intent tweet = shadowOf(share).getNextStartedActivity();
        assertEquals("twitter.com", tweet.getData().getHost());
        assertTrue(tweet.getData().getQueryParameter("text").contains(link));

        share.findViewById(R.id.other_share_option_ib).performClick();
        Intent other = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, other.getAction());
        assertTrue(other.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // The code is copied and checked, then the link; reading after each tap shows that the
        // second copy replaced the first.
        share.findViewById(R.id.share_code_tv).performClick();
        assertEquals(code, clipboard());
        share.findViewById(R.id.share_link_tv).performClick();
        assertEquals(link, clipboard());

        // Android starts the SDK's provider and grants the manifest's INTERNET; Robolectric leaves both to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // With the provider set up and INTERNET granted, the Facebook button starts the SDK's
        // FacebookActivity, which is checked by class name only.
        share.findViewById(R.id.facebook_share_option_ib).performClick();
        Intent facebook = shadowOf(share).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        share.findViewById(R.id.sharing_stats_b).performClick();
        assertEquals(SharingStatsActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs a friend up on a device that carries the user's share code, then gives the device back to the user. */
    private void referFriend(AdManager stores, String code, String email) {
        ApiService api = appParts().dataService;
        // The user's device and session tokens are saved here, because the friend's calls below
        // overwrite them.
        DeviceToken device = stores.getUserPrefs().getDeviceToken();
        String session = stores.getUserPrefs().getSessionToken();
        // The user's share code is stored before the friend's device is registered, so the new
        // registration goes out with it.
        stores.getUserPrefs().setShareToken(code);
        api.registerDevice().blockingFirst();
        // The token from signUp is exchanged by login for the one enroll takes; every step blocks
        // so the next starts only after the previous finished.
        String authToken = api.signUp(email, "secret123").blockingFirst().data.token;
        api.enroll(api.login(LoginType.MEED, authToken).blockingFirst().data.token, false).blockingFirst();
        api.acceptUserConsent().blockingFirst();
        api.submitBasicData(new BasicUserData(Gender.MALE, 25, email)).blockingFirst();
        // Restoring both tokens last hands the device back; without this, the test's later calls
        // would act as the friend.
        stores.getUserPrefs().setDeviceToken(device);
        stores.getUserPrefs().setSessionToken(session);
    }

    @Test
    public void statisticsShowTheReferralsAndRefreshOnPull() {
        AdManager stores = loggedInUser();
        String code = stores.getProfileStore().getDeviceProfile().blockingFirst().shareToken;
        Activity stats = show(SharingStatsActivity.createIntent());
        // A pull while the first load still runs is ignored, so the test waits for that load to end.
        waitFor(() -> stats.findViewById(R.id.no_content) != null && stats.findViewById(R.id.no_content).isShown()
                && !((SharingStatsActivity) stats).statsPresenter.statistics().loading().blockingFirst());

        // The friend is referred only after the first, empty load, so the list can change only
        // through the refresh below.
        referFriend(stores, code, "friend@example.com");
        SwipeRefreshLayout refresh = stats.findViewById(R.id.refresh);
        // The spinner is turned on as a pull would do, and onRefresh is called directly on the
        // first fragment instead of simulating a swipe.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ((SharingStatsActivity) stats).getSupportFragmentManager().getFragments().get(0)).onRefresh();
        RecyclerView referrals = stats.findViewById(R.id.sharing_stats_rv);
        // One row plus the spinner turned off means the refresh has finished and bound the new
        // referral.
        waitFor(() -> referrals.getAdapter() != null && referrals.getAdapter().getItemCount() == 1 && !refresh.isRefreshing());
        // RecyclerView binds view holders only during layout, so findViewHolderForAdapterPosition
        // would give null without this step.
        layOut(referrals);
        View row = referrals.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("friend@example.com", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // One referral is worth +100, the same amount the share screen advertises.
        assertEquals("+100", ((TextView) row.findViewById(R.id.amount_tv)).getText().toString());
    }

    @Test
    public void superSharerSeesWeeklyPayoutsAndWeeklyReferrals() {
        AdManager stores = loggedInUser();
        String code = stores.getProfileStore().getDeviceProfile().blockingFirst().shareToken;
        // Ten referrals from the same code make the user a super sharer, which switches the
        // statistics screen to its weekly layout.
        for (int i = 0; i < 10; i++) {
            referFriend(stores, code, "friend" + i + "@example.com");
        }
        Activity stats = show(SharingStatsActivity.createIntent());
        // Both lists must exist and be filled, with three weekly rows and one referral row, before
        // any row is read.
        waitFor(() -> stats.findViewById(R.id.weekly_rv) != null && stats.findViewById(R.id.sharing_stats_rv) != null
                && ((RecyclerView) stats.findViewById(R.id.weekly_rv)).getAdapter().getItemCount() == 3
                && ((RecyclerView) stats.findViewById(R.id.sharing_stats_rv)).getAdapter().getItemCount() == 1);
        RecyclerView weekly = stats.findViewById(R.id.weekly_rv);
        layOut(weekly);
        // The second weekly row is the week expected to count all 10 referrals.
        View week = weekly.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("10", ((TextView) week.findViewById(R.id.total_share_tv)).getText().toString());
        RecyclerView referrals = stats.findViewById(R.id.sharing_stats_rv);
        layOut(referrals);
        View row = referrals.findViewHolderForAdapterPosition(0).itemView;
        // A super sharer's referrals collapse into one summary row: 10 referrals at 100 each give
        // +1000.
        assertEquals("10 referrals", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("+1000", ((TextView) row.findViewById(R.id.amount_tv)).getText().toString());
    }
}
