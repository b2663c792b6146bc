/*
 * Gson model of a share-token check result: a valid flag and the token it refers to.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareTokenValidation {

	@Expose
	@SerializedName("valid")
	public boolean valid;

	@Expose
	@SerializedName("token")
	public String token;

}
