/*
 * Gson model of one per-package usage sample: the package id, a total value, and the last time
 * written through ISO8601DateTypeAdapter.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.ISO8601DateTypeAdapter;

import java.util.Date;

public class USMAppUsageSample {

	@Expose
	@SerializedName("package_id")
	public String packageId;

	/**
	 * A primitive long, so a missing total field deserializes as 0 rather than null.
	 */
	@Expose
	@SerializedName("total")
	public long total;

	@Expose
	@SerializedName("last")
	@JsonAdapter(ISO8601DateTypeAdapter.class)
	public Date last;

	public USMAppUsageSample() {
	}

	public USMAppUsageSample(String packageId, long total, Date last) {
		this.packageId = packageId;
		this.total = total;
		this.last = last;
	}

}
