/*
 * Enum of genders, each carrying the lowercase key that toString() returns.
 */
package com.ixdavel.android.core.model.meed.accounts;

public enum Gender {

	MALE("male"), FEMALE("female"), OTHER("other"), UNKNOWN("unknown");

	private String key;

	private Gender(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}

	/**
	 * Maps a key back to a constant by exact, case-sensitive match. Null, "Male" or any unknown
	 * text yields UNKNOWN, and so does "unknown".
	 */
	public static Gender fromString(String key) {
		if (MALE.key.equals(key)) {
			return MALE;
		}
		if (FEMALE.key.equals(key)) {
			return FEMALE;
		}
		if (OTHER.key.equals(key)) {
			return OTHER;
		}
		return UNKNOWN;
	}

}
