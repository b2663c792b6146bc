/*
 * Gson model of a user profile. It holds the email, the age, a Gender read and written through
 * GenderTypeAdapter, and flags for verification, onboarding, email updates, data collection and
 * consent. The copy constructor duplicates every field, and the two accessors return the
 * onboarding and consent flags.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.GenderTypeAdapter;
import com.ixdavel.android.core.model.meed.accounts.Gender;

public class UserProfile {

	@Expose
	@SerializedName("email")
	public String email;

	@Expose
	@SerializedName("verification_required")
	public boolean verificationRequired;

	@Expose
	@SerializedName("show_onboarding")
	public boolean showOnboarding;

	@Expose
	@SerializedName("can_update_email")
	public boolean canUpdateEmail;

	@Expose
	@SerializedName("show_data_collection")
	public boolean showDataCollection;

	@Expose
	@SerializedName("gender")
	@JsonAdapter(GenderTypeAdapter.class)
	public Gender gender;

	/**
	 * Primitive int, so a profile without age reads as 0.
	 */
	@Expose
	@SerializedName("age")
	public int age;

	@Expose
	@SerializedName("show_consent")
	public boolean showConsent;

	public UserProfile() {
	}

	/**
	 * Copies field by field, so any new field must be added here too or copies will drop it.
	 * Gender is an enum, so the copy shares the same constant.
	 */
	public UserProfile(UserProfile profile) {
		email = profile.email;
		verificationRequired = profile.verificationRequired;
		showOnboarding = profile.showOnboarding;
		canUpdateEmail = profile.canUpdateEmail;
		showDataCollection = profile.showDataCollection;
		gender = profile.gender;
		age = profile.age;
		showConsent = profile.showConsent;
	}

	public boolean showOnboarding() {
		return showOnboarding;
	}

	public boolean showConsent() {
		return showConsent;
	}

}
