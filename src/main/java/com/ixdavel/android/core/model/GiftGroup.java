/*
 * Groups gift vendors under one id with a sort order; no field has @SerializedName, so Gson's
 * naming policy sets the JSON keys.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GiftGroup {
    @Expose public String groupId;
    @Expose public List<GiftVendor> giftVendors = new ArrayList<>();
    @Expose public int order;
}
