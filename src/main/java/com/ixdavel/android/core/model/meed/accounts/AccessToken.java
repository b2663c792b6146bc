/*
 * Gson wrapper that carries a single token string under the JSON key jwt.
 */
package com.ixdavel.android.core.model.meed.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessToken {

	@Expose
	@SerializedName("jwt")
	public String token;

	public AccessToken() {
	}

	public AccessToken(String token) {
		this.token = token;
	}

}
