package com.ixdavel.android.core.model;

/**
 * The kind of an offer: a timed offer pays for time spent in the app, a regular one for the install.
 */
public enum OfferType {

	REGULAR("regular"), TIMED("timed");

	private String key;

	private OfferType(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}

	/**
	 * Any other key, including null, gives REGULAR.
	 */
	public static OfferType fromString(String key) {
		return TIMED.key.equals(key) ? TIMED : REGULAR;
	}

}
