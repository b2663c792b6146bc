package com.ixdavel.android.core.model.timedoffers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One round of a timed offer the user has started: the offer, its app, what it pays, the time
 * used towards its goal, and the round's status.
 */
public class TimedOfferRound {
    @Expose @SerializedName("offer_id") public String offerId;
    @Expose @SerializedName("package_id") public String packageId;
    @Expose @SerializedName("application_name") public String appName;
    @Expose @SerializedName("icon_image") public String iconImageUrl;
    @Expose @SerializedName("value_in_credits") public long creditsValue;
    @Expose @SerializedName("used_secs") public long usedSeconds;
    @Expose @SerializedName("goal_secs") public long goalSeconds;
    @Expose @SerializedName("status") public String status;
    @Expose @SerializedName("show_support") public boolean showSupport;

    public boolean showSupport() {
        return showSupport;
    }

    public boolean pending() {
        return "pending".equals(status);
    }

    public boolean paused() {
        return "paused".equals(status);
    }

    public boolean deleted() {
        return "deleted".equals(status);
    }
}
