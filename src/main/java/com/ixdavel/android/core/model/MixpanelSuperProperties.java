/*
 * Holds analytics properties for one user, sent under the mixpanel_stats key of the device profile
 * JSON: an identifier, conversion and referral counts, referral credits, redemption totals, two
 * timestamps and the sign-up method. Numeric fields that the JSON omits stay 0 and the object
 * fields stay null. DeviceProfile copies it through the copy constructor, so each profile copy has
 * its own instance.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.LocalTZISO8601DateTypeAdapter;

import java.util.Date;

public class MixpanelSuperProperties {
    @Expose @SerializedName("gaid") public String gaid;

    @Expose @SerializedName("conversions_made") public long conversionsMade;
    @Expose @SerializedName("users_referred") public long usersReferred;
    @Expose @SerializedName("ref_earned_credits") public double referralsEarnedCredits;
    /**
     * Both timestamps go through LocalTZISO8601DateTypeAdapter, not the ISO8601DateTypeAdapter
     * that HistoryRecord uses.
     */
    @Expose @SerializedName("last_user_referred_at") @JsonAdapter(LocalTZISO8601DateTypeAdapter.class) public Date lastUserReferredAt;
    @Expose @SerializedName("user_invited") public boolean invited;
    @Expose @SerializedName("cards_redeemed") public long cardsRedeemed;
    @Expose @SerializedName("usd_redeemed") public double usdRedeemed;
    @Expose @SerializedName("last_card_redeemed_at") @JsonAdapter(LocalTZISO8601DateTypeAdapter.class) public Date lastCardRedeemedAt;
    @Expose @SerializedName("signup_method") public String signupMethod;

    public MixpanelSuperProperties() {
    }

    /**
     * Copies field by field; the two Date fields are assigned, not cloned, so the copy shares
     * those mutable Date objects with the source.
     */
    public MixpanelSuperProperties(MixpanelSuperProperties superProperties) {
        gaid = superProperties.gaid;
        conversionsMade = superProperties.conversionsMade;
        usersReferred = superProperties.usersReferred;
        referralsEarnedCredits = superProperties.referralsEarnedCredits;
        lastUserReferredAt = superProperties.lastUserReferredAt;
        invited = superProperties.invited;
        cardsRedeemed = superProperties.cardsRedeemed;
        usdRedeemed = superProperties.usdRedeemed;
        lastCardRedeemedAt = superProperties.lastCardRedeemedAt;
        signupMethod = superProperties.signupMethod;
    }
}
