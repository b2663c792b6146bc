package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.ISO8601DateTypeAdapter;

import java.util.Date;

/**
 * A gift card bought with credits: what was redeemed, for how much, and how to use it (a code, a
 * pin or an address, as redemptionMethod says).
 */
public class RedeemedGift {
    @Expose @SerializedName("id") public String id;
    @Expose @SerializedName("display_name") public String name;
    @Expose @SerializedName("price_in_usd") public double usdPrice;
    @Expose @SerializedName("price_in_credits") public long creditsPrice;
    @Expose @SerializedName("icon_image") public String iconUrl;
    @Expose @SerializedName("background_color") public String backgroundColor;
    @Expose @SerializedName("redemption_method") public String redemptionMethod;
    @Expose @SerializedName("code") public String code;
    @Expose @SerializedName("pin") public String pin;
    @Expose @SerializedName("url") public String url;
    @Expose @SerializedName("instructions") public String instruction;
    @Expose @SerializedName("redeemed_at") @JsonAdapter(ISO8601DateTypeAdapter.class) public Date redeemedAt;
}
