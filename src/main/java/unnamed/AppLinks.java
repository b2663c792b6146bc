package unnamed;

import android.content.Intent;
import android.net.Uri;

public class AppLinks {
    public static Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent earnIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(earnUrl()));
    }

    public static Intent webOffersIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(webOffersUrl()));
    }

    public static Intent redeemIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(redeemUrl()));
    }

    public static Intent timedOffersIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(timedOffersUrl()));
    }

    /**
     * The first path segment, here earn, is the section that MainTabsController.handleDeepLink
     * matches on.
     */
    public static String earnUrl() {
        return "empty://main/earn";
    }

    public static String webOffersUrl() {
        return "empty://main/web_offers";
    }

    public static String redeemUrl() {
        return "empty://main/redeem";
    }

    public static String timedOffersUrl() {
        // Maps to the active_timed_offers section, not timed_offers.
        return "empty://main/active_timed_offers";
    }
}
