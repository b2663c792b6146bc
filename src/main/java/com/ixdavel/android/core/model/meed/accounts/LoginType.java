/*
 * Enum of login providers whose toString() returns the lowercase provider key.
 */
package com.ixdavel.android.core.model.meed.accounts;

public enum LoginType {

	FACEBOOK("facebook"), GOOGLE("google"), MEED("meed");

	private String key;

	private LoginType(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}

}
