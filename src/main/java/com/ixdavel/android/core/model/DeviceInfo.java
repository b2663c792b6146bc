package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a device tells the server when it registers: its advertising id, whether ad tracking is
 * limited ("1") or not ("0"), how the id was obtained, and the share token of the user who
 * invited this one, if any.
 */
public class DeviceInfo {
    @Expose @SerializedName("gaid") public String gaid;
    @Expose @SerializedName("limit_ad_tracking_enabled") public String limitAdTrackingEnabled;
    @Expose @SerializedName("ad_id_status") public String adIdStatus;
    @Expose @SerializedName("share_token") public String shareToken;
}
