/*
 * Gson model of a user's gender, age and email, with gender converted by GenderTypeAdapter.
 */
package com.ixdavel.android.core.model.meed.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.GenderTypeAdapter;

public class BasicUserData {

	@Expose
	@SerializedName("gender")
	@JsonAdapter(GenderTypeAdapter.class)
	public Gender gender;

	@Expose
	@SerializedName("age")
	public int age;

	@Expose
	@SerializedName("email")
	public String email;

	public BasicUserData() {
	}

	/**
	 * Stores the values unchecked. Age is a primitive int, so an absent JSON age deserializes as
	 * 0.
	 */
	public BasicUserData(Gender gender, int age, String email) {
		this.gender = gender;
		this.age = age;
		this.email = email;
	}

}
