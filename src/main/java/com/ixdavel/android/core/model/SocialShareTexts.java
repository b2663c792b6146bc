/*
 * Gson model holding three sharing texts mapped to JSON: the share message, the sharing badge and
 * the offer-wall message.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialShareTexts {

	@Expose
	@SerializedName("share_message")
	public String shareMessage;

	@Expose
	@SerializedName("sharing_badge")
	public String sharingBadge;

	@Expose
	@SerializedName("offer_wall_message")
	public String offerwallMessage;

}
