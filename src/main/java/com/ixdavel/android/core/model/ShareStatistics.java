/*
 * Holds a share-statistics payload that Gson fills from JSON: a super_sharer flag plus one results
 * object whose fields serve two different shapes of data. Callers read it through superSharer() or
 * regularSharer(). Exactly one of them returns a view, chosen by isSuperSharer, and the other
 * returns null. Both views read the shared results object on every call rather than copying it. A
 * later change to results therefore shows through a view already handed out, and if results is
 * null any view method throws a NullPointerException. Dates in the nested records go through
 * ISO8601DateTypeAdapter.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.ISO8601DateTypeAdapter;

import java.util.Date;
import java.util.List;

public class ShareStatistics {

	public interface SuperSharer {

		List<WeeklyRecord> weekly();

		AllTime allTime();

	}

	public interface RegularSharer {

		List<ActivityRecord> activities();

		List<PayoutPerShareeRecord> payoutPerShareeRecords();

		long payoutCount();

		long pendingSharesCount();

		long totalCredits();

	}

	public class DevicePlatforms {

		@Expose
		@SerializedName("android")
		public Platform android;

		@Expose
		@SerializedName("ios")
		public Platform ios;

	}

	public class Platform {

		@Expose
		@SerializedName("payouts_count")
		public long payoutCount;

	}

	public class AllTime {

		@Expose
		@SerializedName("payouts_count")
		public long payoutCount;

		@Expose
		@SerializedName("last_month")
		public LastMonth lastMonth;

		@Expose
		@SerializedName("best_month")
		public BestMonth bestMonth;

		@Expose
		@SerializedName("device_platforms")
		public DevicePlatforms devicePlatforms;

	}

	public class LastMonth {

		@Expose
		@SerializedName("month")
		@JsonAdapter(ISO8601DateTypeAdapter.class)
		public Date month;

		@Expose
		@SerializedName("payouts_count")
		public long payoutCount;

	}

	public class BestMonth {

		@Expose
		@SerializedName("month")
		@JsonAdapter(ISO8601DateTypeAdapter.class)
		public Date month;

		@Expose
		@SerializedName("payouts_count")
		public long payoutCount;

	}

	public class WeeklyRecord {

		@Expose
		@SerializedName("start_date_of_week")
		@JsonAdapter(ISO8601DateTypeAdapter.class)
		public Date start;

		@Expose
		@SerializedName("android_payouts_count")
		public long androidPayout;

		@Expose
		@SerializedName("ios_payouts_count")
		public long iosPayout;

		@Expose
		@SerializedName("payout_in_credits")
		public long creditsPayout;

	}

	/**
	 * Decides which view superSharer() and regularSharer() return. It defaults to false, so a
	 * payload without super_sharer is read as a regular sharer.
	 */
	@Expose
	@SerializedName("super_sharer")
	public boolean isSuperSharer;

	/**
	 * Package-private and shared by both views. The regular view reads credits_total,
	 * recent_activity, payouts_per_sharee, payouts_count and pending_shares_count; the super view
	 * reads weekly and all_time.
	 */
	@Expose
	@SerializedName("results")
	Results results;

	/**
	 * Returns null when isSuperSharer is false, so check for null before calling weekly() or
	 * allTime().
	 */
	public SuperSharer superSharer() {
		return isSuperSharer
				? new SuperSharer() {

			@Override
			public List<WeeklyRecord> weekly() {
				return results.weekly;
			}

			@Override
			public AllTime allTime() {
				return results.allTime;
			}
		}
				: null;
	}

	/**
	 * Mirror of superSharer(): returns null when isSuperSharer is true.
	 */
	public RegularSharer regularSharer() {
		return !isSuperSharer
				? new RegularSharer() {

			@Override
			public List<ActivityRecord> activities() {
				return results.activities;
			}

			@Override
			public List<PayoutPerShareeRecord> payoutPerShareeRecords() {
				return results.payoutPerShareeRecords;
			}

			@Override
			public long payoutCount() {
				return results.payoutCount;
			}

			@Override
			public long pendingSharesCount() {
				return results.pendingSharesCount;
			}

			@Override
			public long totalCredits() {
				return results.totalCredits;
			}

		}
				: null;
	}

	/**
	 * Union of both sharer shapes. Fields absent from the JSON keep null or 0, so payoutCount()
	 * reports 0 rather than failing when payouts_count is missing.
	 */
	class Results {

		@Expose
		@SerializedName("credits_total")
		long totalCredits;

		@Expose
		@SerializedName("recent_activity")
		List<ActivityRecord> activities;

		@Expose
		@SerializedName("payouts_per_sharee")
		List<PayoutPerShareeRecord> payoutPerShareeRecords;

		@Expose
		@SerializedName("payouts_count")
		long payoutCount;

		@Expose
		@SerializedName("pending_shares_count")
		long pendingSharesCount;

		@Expose
		@SerializedName("weekly")
		List<WeeklyRecord> weekly;

		@Expose
		@SerializedName("all_time")
		AllTime allTime;

	}

	public ShareStatistics() {
	}

	/**
	 * Shallow copy: the new instance shares the same Results object, so views from either instance
	 * read the same data.
	 */
	public ShareStatistics(ShareStatistics statistics) {
		isSuperSharer = statistics.isSuperSharer;
		results = statistics.results;
	}

}
