/*
 * Gson model of an enrollment reply: a result flag, an account identifier, a display title and
 * message, a device-user value and a token.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserEnrollResponse {

	@Expose
	@SerializedName("result")
	public boolean isSucceed;

	@Expose
	@SerializedName("meed_account_identifier")
	public String meedAccountId;

	@Expose
	@SerializedName("message")
	public String message;

	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("user_device_user")
	public String userDeviceUser;

	@Expose
	@SerializedName("token")
	public String token;

	public UserEnrollResponse() {
	}

	/**
	 * Sets only token; isSucceed stays false and every other field stays null.
	 */
	public UserEnrollResponse(String token) {
		this.token = token;
	}

}
