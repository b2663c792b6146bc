/*
 * Carries an error sent as JSON, with a code, message and optional action name and URL, and tells
 * whether the code marks maintenance or a reached limit on active timed offers.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error {
    @Expose @SerializedName("code") public String code;
    @Expose @SerializedName("message") public String message;

    @Expose @SerializedName("action_name") public String actionName;
    @Expose @SerializedName("action_url") public String actionUrl;

    public boolean isMaintenance() {
        // Calling equals on the constant means a null code gives false instead of throwing.
        return "MAINTENANCE_MODE".equals(code);
    }

    public boolean isActiveTimedOffersLimitReached() {
        return "ACTIVE_TO_LIMIT_REACHED".equals(code);
    }
}
