package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserInfo {

	@Expose
	@SerializedName("name")
	public String name;

	@SerializedName("email")
	@Expose
	public String email;

	@SerializedName("opt_out")
	@Expose
	public String optOut;

	@SerializedName("birthday")
	@Expose
	public String birthday;

	public UserInfo() {
	}

	/**
	 * optOut is "1" only when sendMeNotifications is FALSE, and "0" for true or null. birthday
	 * uses yyyy-MM-dd with Locale.US for ASCII digits, in the default time zone. A null date stays
	 * null.
	 */
	public UserInfo(String name, String email, Boolean sendMeNotifications, Date birthday) {
		this.name = name;
		this.email = email;
		this.optOut = sendMeNotifications != null && !sendMeNotifications ? "1" : "0";
		this.birthday = birthday != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday) : null;
	}
}
