/*
 * Describes one gift vendor as sent in JSON: display texts, icon, background colour, redemption
 * details and its list of denominations, plus a sort order.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftVendor {
    @Expose @SerializedName("id") public String id;
    @Expose @SerializedName("name") public String name;
    @Expose @SerializedName("tagline") public String tagline;
    @Expose @SerializedName("icon_image") public String iconUrl;
    @Expose @SerializedName("denominations") public List<GiftDenomination> denominations;
    @Expose @SerializedName("instructions") public String instruction;
    @Expose @SerializedName("disclaimers") public String disclaimer;

    @Expose @SerializedName("background_color") public String backgroundColor;

    /**
     * Kept as the raw string; GiftRedemptionMethod.fromKey maps the known strings to constants and
     * all others to UNKNOWN.
     */
    @Expose @SerializedName("redemption_method") public String redemptionMethod;

    @Expose public int order;
}
