/*
 * Gson model of an authentication reply: the result flag mapped to isDone and the token under
 * auth_token.
 */
package com.ixdavel.android.core.model.meed.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthToken {

	@Expose
	@SerializedName("result")
	public boolean isDone;

	@Expose
	@SerializedName("auth_token")
	public String token;

	public AuthToken() {
	}

	public AuthToken(boolean isDone, String token) {
		this.isDone = isDone;
		this.token = token;
	}

}
