/*
 * Gson request body pairing a provider key with a token. createRequest builds one from a
 * LoginType.
 */
package com.ixdavel.android.core.model.meed.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticateRequest {

	@Expose
	@SerializedName("provider_key")
	public String providerKey;

	@Expose
	@SerializedName("auth_token")
	public String token;

	public AuthenticateRequest() {
	}

	public AuthenticateRequest(String providerKey, String token) {
		this.providerKey = providerKey;
		this.token = token;
	}

	/**
	 * Maps each LoginType to its lowercase key, e.g. GOOGLE gives "google". A null type throws
	 * NullPointerException at the switch, and null is returned only for a LoginType constant
	 * without a case here.
	 */
	public static AuthenticateRequest createRequest(LoginType type, String token) {
		switch (type) {
			case FACEBOOK:
				return new AuthenticateRequest("facebook", token);
			case GOOGLE:
				return new AuthenticateRequest("google", token);
			case MEED:
				return new AuthenticateRequest("meed", token);
		}

		return null;
	}

}
