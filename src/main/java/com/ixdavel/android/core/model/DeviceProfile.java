/*
 * Holds the per-device settings and counters that Gson fills from one JSON object, each field
 * bound to the key named in @SerializedName: credit balance and payouts, switches for offers and
 * videos, timing values, share texts, an age restriction and analytics properties. Callers read
 * most values straight from the public fields, and a set of same-named accessor methods returns
 * the offer-related switches and intervals. The copy constructor gives the nested analytics object
 * its own instance but keeps every other reference shared with the source, so code that changes a
 * copy must know which parts it owns.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceProfile {
    @Expose @SerializedName("known_advertising_identifier") public boolean knownAdvertisingIdentifier;
    @Expose @SerializedName("credit_count") public int creditCount;
    @Expose @SerializedName("share_token") public String shareToken;
    @Expose @SerializedName("account_name") public String accountName;
    @Expose @SerializedName("email_enroll_reward_credits") public int emailEnrollRewardCredits;
    @Expose @SerializedName("social_share_credit_payout") public int socialShareCreditPayout;

    @Expose @SerializedName("timed_offers_enabled") public boolean timedOffersEnabled;
    @Expose @SerializedName("trailer_video_enabled") public boolean trailerEnabled;
    @Expose @SerializedName("trailer_credit_payout") public int trailerPayoutInCredits;
    @Expose @SerializedName("watch_and_play_video_enabled") public boolean watchAndPlayEnabled;
    @Expose @SerializedName("watch_and_play_credit_payout") public int watchAndPlayPayoutInCredits;
    @Expose @SerializedName("send_app_usage_statistics") public boolean sendAppUsageStatistics;
    /**
     * Boxed so that a key that is missing or null in the JSON stays null instead of becoming 0 as
     * the int fields do; every reader must check for null.
     */
    @Expose @SerializedName("reward_rate") public Integer rewardRate;
    @Expose @SerializedName("add_local_pending_timed_offers_enabled") public boolean addLocalPendingTimedOffers;
    @Expose @SerializedName("auto_click_enabled") public boolean autoClickerEnabled;
    @Expose @SerializedName("hide_installed_timed_offers_enabled") public boolean hideInstalledTimedOffers;
    /**
     * Boxed like rewardRate: null means no interval was sent, which is not the same as an interval
     * of 0.
     */
    @Expose @SerializedName("check_offer_status_request_interval") public Integer checkOfferDataRequestInterval;
    @Expose @SerializedName("click_after_install_enabled") public boolean clickAfterInstallEnabled;
    @Expose @SerializedName("country_traveler") public boolean countryTraveler;
    @Expose @SerializedName("legal_updates_accepted") public boolean legalUpdatesAccepted;

    /**
     * Read through delayStoreOpenSec(); as an int it is 0 when the key is absent from the JSON.
     */
    @Expose @SerializedName("delay_pm_open_sec") public int delayStoreOpenSec;

    @Expose @SerializedName("social_share_texts") public SocialShareTexts socialShareTexts;

    @Expose @SerializedName("mixpanel_stats") public MixpanelSuperProperties mixpanelSuperProperties;

    @Expose @SerializedName("age_restriction") public int ageRestriction;

    /**
     * The empty constructor lets Gson create the object before it sets the fields from the JSON.
     */
    public DeviceProfile() {
    }

    /**
     * Copies all 24 fields of the given profile; a null argument throws NullPointerException at
     * the first read.
     */
    public DeviceProfile(DeviceProfile deviceProfile) {
        knownAdvertisingIdentifier = deviceProfile.knownAdvertisingIdentifier;
        creditCount = deviceProfile.creditCount;
        shareToken = deviceProfile.shareToken;
        accountName = deviceProfile.accountName;
        emailEnrollRewardCredits = deviceProfile.emailEnrollRewardCredits;
        socialShareCreditPayout = deviceProfile.socialShareCreditPayout;

        timedOffersEnabled = deviceProfile.timedOffersEnabled;
        trailerEnabled = deviceProfile.trailerEnabled;
        trailerPayoutInCredits = deviceProfile.trailerPayoutInCredits;
        watchAndPlayEnabled = deviceProfile.watchAndPlayEnabled;
        watchAndPlayPayoutInCredits = deviceProfile.watchAndPlayPayoutInCredits;
        sendAppUsageStatistics = deviceProfile.sendAppUsageStatistics;
        rewardRate = deviceProfile.rewardRate;
        addLocalPendingTimedOffers = deviceProfile.addLocalPendingTimedOffers;
        autoClickerEnabled = deviceProfile.autoClickerEnabled;
        hideInstalledTimedOffers = deviceProfile.hideInstalledTimedOffers;
        checkOfferDataRequestInterval = deviceProfile.checkOfferDataRequestInterval;
        clickAfterInstallEnabled = deviceProfile.clickAfterInstallEnabled;
        countryTraveler = deviceProfile.countryTraveler;
        legalUpdatesAccepted = deviceProfile.legalUpdatesAccepted;

        delayStoreOpenSec = deviceProfile.delayStoreOpenSec;

        // Assigns the same SocialShareTexts instance, so a change made to it through either
        // profile shows in both.
        socialShareTexts = deviceProfile.socialShareTexts;

        // Only the analytics object is copied through its own copy constructor, and only when
        // present; a null source leaves this field null.
        if (deviceProfile.mixpanelSuperProperties != null) {
            mixpanelSuperProperties = new MixpanelSuperProperties(deviceProfile.mixpanelSuperProperties);
        }

        ageRestriction = deviceProfile.ageRestriction;
    }

    public boolean timedOffersEnabled() {
        return timedOffersEnabled;
    }

    /**
     * May return null; see the field for why it is boxed.
     */
    public Integer rewardRate() {
        return rewardRate;
    }

    public boolean addLocalPendingTimedOffers() {
        return addLocalPendingTimedOffers;
    }

    public boolean autoClickerEnabled() {
        return autoClickerEnabled;
    }

    public boolean hideInstalledTimedOffers() {
        return hideInstalledTimedOffers;
    }

    public Integer checkOfferDataRequestInterval() {
        return checkOfferDataRequestInterval;
    }

    public boolean clickAfterInstallEnabled() {
        return clickAfterInstallEnabled;
    }

    public boolean countryTraveler() {
        return countryTraveler;
    }

    public boolean legalUpdatesAccepted() {
        return legalUpdatesAccepted;
    }

    public int delayStoreOpenSec() {
        return delayStoreOpenSec;
    }
}
