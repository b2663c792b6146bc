/*
 * Records one referred person: the date they joined, their share token and email when known, and
 * the credits paid for them, where a missing payout marks the referral as pending.
 */
package com.ixdavel.android.core.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.ISO8601DateTypeAdapter;

import java.util.Date;

public class PayoutPerShareeRecord {

    @Expose @SerializedName("sharee_created_at") @JsonAdapter(ISO8601DateTypeAdapter.class) public Date referralDate;
    @Expose @SerializedName("sharee_share_token") @Nullable public String shareeShareToken;
    @Expose @SerializedName("payout_in_credits") public Double payoutCredits;
    @Expose @SerializedName("email") @Nullable public String email;

    /**
     * Pending means no payout value at all; a payout of 0.0 is not null, so that record is not
     * pending.
     */
    public boolean isPending() {
        return payoutCredits == null;
    }

    public PayoutPerShareeRecord() {
    }

    /**
     * Copies the four fields; referralDate is the same Date object as in the source.
     */
    public PayoutPerShareeRecord(PayoutPerShareeRecord payoutPerShareeRecord) {
        referralDate = payoutPerShareeRecord.referralDate;
        email = payoutPerShareeRecord.email;
        shareeShareToken = payoutPerShareeRecord.shareeShareToken;
        payoutCredits = payoutPerShareeRecord.payoutCredits;
    }
}
