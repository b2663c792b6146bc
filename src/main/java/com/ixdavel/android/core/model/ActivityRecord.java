/*
 * Holds one activity entry read by Gson: its text, the credits it involved, and when it occurred.
 * The time is parsed from a zoned ISO-8601 string by ISO8601DateTypeAdapter.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.ISO8601DateTypeAdapter;

import java.util.Date;

/**
 * One entry of a regular sharer's recent activity.
 */
public class ActivityRecord {
    @Expose @SerializedName("description") public String description;
    @Expose @SerializedName("credits") public long credits;
    @Expose @SerializedName("occurred_at") @JsonAdapter(ISO8601DateTypeAdapter.class) public Date occurredAt;
}
