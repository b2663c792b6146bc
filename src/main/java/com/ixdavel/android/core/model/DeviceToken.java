/*
 * Pairs a device's public identifier with a token string for Gson; the one-argument constructor
 * sets only the token and leaves deviceId null.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceToken {
    @Expose @SerializedName("public_identifier") public String deviceId;
    @Expose @SerializedName("token") public String token;

    public DeviceToken() {}

    public DeviceToken(String token) {
        this.token = token;
    }
}
