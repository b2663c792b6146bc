/*
 * One entry in an account history as sent in JSON: a type string, an integer amount, a timestamp,
 * title and subtitle, an icon URL and a digest.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.ISO8601DateTypeAdapter;

import java.util.Date;

public class HistoryRecord {
    @Expose @SerializedName("type") public String type;
    @Expose @SerializedName("amount") public int amount;
    /**
     * Parsed by ISO8601DateTypeAdapter instead of Gson's default Date handling;
     * MixpanelSuperProperties uses a different adapter for its dates.
     */
    @Expose @SerializedName("occurred_at") @JsonAdapter(ISO8601DateTypeAdapter.class) public Date occurredAt;
    @Expose @SerializedName("title") public String title;
    @Expose @SerializedName("subtitle") public String subtitle;
    @Expose @SerializedName("icon") public String iconUrl;
    @Expose @SerializedName("digest") public String digest;
}
