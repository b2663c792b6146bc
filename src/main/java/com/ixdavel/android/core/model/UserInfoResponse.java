/*
 * Gson model of a user-info reply: the email plus eligible and email-already-used flags, both
 * false when absent from the JSON.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {

	@Expose
	@SerializedName("email")
	public String email;

	@Expose
	@SerializedName("eligible")
	public boolean eligible;

	@Expose
	@SerializedName("email_already_used")
	public boolean emailAlreadyUsed;

}
