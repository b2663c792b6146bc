package com.ixdavel.android.core.model;

/**
 * How an offer's goal is checked on the device: by the install, or by the app's usage.
 */
public enum CheckMode {

	INSTALL("install"), USAGE("usage");

	private String key;

	private CheckMode(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}

	/**
	 * Any other key, including null, gives INSTALL.
	 */
	public static CheckMode fromString(String key) {
		return USAGE.key.equals(key) ? USAGE : INSTALL;
	}

}
