/*
 * Gson request body reporting one installed package: its identifier, its install time written
 * through ISO8601DateTypeAdapter, and a user-agent string.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.ISO8601DateTypeAdapter;

import java.util.Date;

public class TrackAppInstallRequest {

	@Expose
	@SerializedName("package_identifier")
	public String packageId;

	@Expose
	@SerializedName("installed_at")
	@JsonAdapter(ISO8601DateTypeAdapter.class)
	public Date installedAt;

	/**
	 * Sent under inapp_user_agent. The constructor stores whatever string is passed, including
	 * null.
	 */
	@Expose
	@SerializedName("inapp_user_agent")
	public String userAgent;

	public TrackAppInstallRequest() {
	}

	public TrackAppInstallRequest(String packageId, Date installedAt, String userAgent) {
		this.packageId = packageId;
		this.installedAt = installedAt;
		this.userAgent = userAgent;
	}

}
