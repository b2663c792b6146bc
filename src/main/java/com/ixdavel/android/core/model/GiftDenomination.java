/*
 * One amount a gift can be bought at, with its display name and the same cost in three forms: the
 * plain price, the US dollar price and the credit cost as a whole number.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftDenomination {
    @Expose @SerializedName("id") public String id;
    @Expose @SerializedName("display_name") public String name;
    @Expose @SerializedName("price") public double price;
    @Expose @SerializedName("price_in_usd") public double usdPrice;
    @Expose @SerializedName("price_in_credits") public long creditsPrice;
}
