package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One promo banner: its picture, and the address a tap opens.
 */
public class Banner {
    @Expose @SerializedName("id") public String id;
    @Expose @SerializedName("image") public String imageUrl;
    @Expose @SerializedName("custom_url") public String customUrl;
}
