/*
 * Models one offer from the server, with its reward in credits, images and texts, click URL, type
 * and check mode, plus fields set in the app such as order, install state and first click time.
 * Identity and content are compared separately: equals and hashCode read only publicIdentifier, so
 * an offer can still be found in a set or map after its other data changes, while equalContent
 * tells whether any other compared value differs. The copy constructor makes a new Offer with the
 * same values, sharing the referenced list and Date.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixdavel.android.core.json.CheckModeTypeAdapter;
import com.ixdavel.android.core.json.OfferTypeTypeAdapter;

import java.util.Date;
import java.util.List;

public class Offer {
    @Expose @SerializedName("public_identifier") public String publicIdentifier;
    @Expose @SerializedName("application_name") public String appName;
    @Expose @SerializedName("value_in_credits") public long creditsValue;
    @Expose @SerializedName("tagline") public String tagline;
    @Expose @SerializedName("required_actions") public String requiredActions;
    @Expose @SerializedName("requires_app_search_action") public boolean requiresAppSearchAction;
    /**
     * Boxed so that a missing rank stays null rather than 0.
     */
    @Expose @SerializedName("search_result_rank") public Integer searchResultRank;
    @Expose @SerializedName("search_result_image") public String searchResultImageUrl;
    @Expose @SerializedName("icon_image") public String iconImageUrl;
    @Expose @SerializedName("click_url") public String clickUrl;
    @Expose @SerializedName("clicked") public boolean clicked;
    @Expose @SerializedName("action_text") public String actionText;
    @Expose @SerializedName("featured") public boolean featured;
    @Expose @SerializedName("featured_image") public String featuredImageUrl;
    @Expose @SerializedName("offer_wall") public String offerWall;


    /**
     * Converted by OfferTypeTypeAdapter rather than by Gson's default handling.
     */
    @Expose @SerializedName("offer_type") @JsonAdapter(OfferTypeTypeAdapter.class) public OfferType type;

    @Expose @SerializedName("first_goal_duration_secs") public long firstGoalDurationSeconds;
    @Expose @SerializedName("first_goal_value_in_credits") public long firstGoalValueCredits;

    @Expose @SerializedName("package_identifier") public String packageIdentifier;
    @Expose @SerializedName("offer_source") public String source;
    /**
     * Converted by CheckModeTypeAdapter rather than by Gson's default handling.
     */
    @Expose @SerializedName("check_mode") @JsonAdapter(CheckModeTypeAdapter.class) public CheckMode checkMode;

    @Expose @SerializedName("promo_image") public String promoImageUrl;
    @Expose @SerializedName("video_url") public String videoUrl;
    @Expose @SerializedName("screenshots") public List<Screenshot> screenshots;

    @Expose public int order; // Local field
    @Expose public boolean installed; // Local field
    @Expose public String latestUrl; // Local field
    @Expose public boolean internalClicked; // Local field
    @Expose public Date firstClick; // Local field

    @Expose @SerializedName("multiplier_value") public double multiplierValue;
    @Expose @SerializedName("impression_tracking_url") public String impressionTrackingUrl;

    public Offer() {

    }

    /**
     * Copies all 31 fields; screenshots and firstClick are references, so a change to the list or
     * the Date through one Offer shows in the other. A null argument throws NullPointerException.
     */
    public Offer(Offer offer) {
        publicIdentifier = offer.publicIdentifier;
        appName = offer.appName;
        creditsValue = offer.creditsValue;
        tagline = offer.tagline;
        requiredActions = offer.requiredActions;
        requiresAppSearchAction = offer.requiresAppSearchAction;
        searchResultRank = offer.searchResultRank;
        searchResultImageUrl = offer.searchResultImageUrl;
        iconImageUrl = offer.iconImageUrl;
        clickUrl = offer.clickUrl;
        clicked = offer.clicked;
        actionText = offer.actionText;
        featured = offer.featured;
        featuredImageUrl = offer.featuredImageUrl;
        offerWall = offer.offerWall;
        type = offer.type;
        firstGoalDurationSeconds = offer.firstGoalDurationSeconds;
        firstGoalValueCredits = offer.firstGoalValueCredits;
        packageIdentifier = offer.packageIdentifier;
        source = offer.source;
        checkMode = offer.checkMode;
        promoImageUrl = offer.promoImageUrl;
        videoUrl = offer.videoUrl;
        screenshots = offer.screenshots;
        order = offer.order;
        installed = offer.installed;
        latestUrl = offer.latestUrl;
        internalClicked = offer.internalClicked;
        firstClick = offer.firstClick;
        multiplierValue = offer.multiplierValue;
        impressionTrackingUrl = offer.impressionTrackingUrl;
    }

    /**
     * Only publicIdentifier decides equality: two offers with the same id but different credits or
     * URLs are equal, and two offers with null ids equal each other. The instanceof check lets a
     * subclass instance equal an Offer.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Offer)) return false;

        Offer offer = (Offer) o;

        return publicIdentifier != null ? publicIdentifier.equals(offer.publicIdentifier) : offer.publicIdentifier == null;
    }

    /**
     * Compares every field except impressionTrackingUrl, so two offers that differ only in that
     * URL report equal content. Unlike equals, it treats offers with the same id but changed data
     * as different.
     */
    public boolean equalContent(Object o) {
        if (this == o) return true;
        if (!(o instanceof Offer)) return false;

        Offer offer = (Offer) o;

        // Primitive fields come first and object fields after; all must match, so the result does
        // not depend on this order.
        if (creditsValue != offer.creditsValue) return false;
        if (requiresAppSearchAction != offer.requiresAppSearchAction) return false;
        if (clicked != offer.clicked) return false;
        if (featured != offer.featured) return false;
        if (firstGoalDurationSeconds != offer.firstGoalDurationSeconds) return false;
        if (firstGoalValueCredits != offer.firstGoalValueCredits) return false;
        if (order != offer.order) return false;
        if (multiplierValue != offer.multiplierValue) return false;
        if (installed != offer.installed) return false;
        if (internalClicked != offer.internalClicked) return false;
        if (publicIdentifier != null ? !publicIdentifier.equals(offer.publicIdentifier) : offer.publicIdentifier != null) return false;
        if (appName != null ? !appName.equals(offer.appName) : offer.appName != null) return false;
        if (tagline != null ? !tagline.equals(offer.tagline) : offer.tagline != null) return false;
        if (requiredActions != null ? !requiredActions.equals(offer.requiredActions) : offer.requiredActions != null) return false;
        if (searchResultRank != null ? !searchResultRank.equals(offer.searchResultRank) : offer.searchResultRank != null) return false;
        if (searchResultImageUrl != null ? !searchResultImageUrl.equals(offer.searchResultImageUrl) : offer.searchResultImageUrl != null) return false;
        if (iconImageUrl != null ? !iconImageUrl.equals(offer.iconImageUrl) : offer.iconImageUrl != null) return false;
        if (clickUrl != null ? !clickUrl.equals(offer.clickUrl) : offer.clickUrl != null) return false;
        if (actionText != null ? !actionText.equals(offer.actionText) : offer.actionText != null) return false;
        if (featuredImageUrl != null ? !featuredImageUrl.equals(offer.featuredImageUrl) : offer.featuredImageUrl != null) return false;
        if (offerWall != null ? !offerWall.equals(offer.offerWall) : offer.offerWall != null) return false;
        // type and checkMode are compared by identity with != rather than with equals.
        if (type != offer.type) return false;
        if (packageIdentifier != null ? !packageIdentifier.equals(offer.packageIdentifier) : offer.packageIdentifier != null) return false;
        if (source != null ? !source.equals(offer.source) : offer.source != null) return false;
        if (checkMode != offer.checkMode) return false;
        if (promoImageUrl != null ? !promoImageUrl.equals(offer.promoImageUrl) : offer.promoImageUrl != null) return false;
        if (videoUrl != null ? !videoUrl.equals(offer.videoUrl) : offer.videoUrl != null) return false;
        // List equality checks size and then each pair of elements in order through Screenshot's
        // equals.
        if (screenshots != null ? !screenshots.equals(offer.screenshots) : offer.screenshots != null) return false;
        if (latestUrl != null ? !latestUrl.equals(offer.latestUrl) : offer.latestUrl != null) return false;
        return firstClick != null ? firstClick.equals(offer.firstClick) : offer.firstClick == null;
    }

    /**
     * Matches equals because it also reads only publicIdentifier. A null id hashes to 0; otherwise
     * 37 is added to the string hash, e.g. id "a" gives 97 + 37 = 134.
     */
    @Override
    public int hashCode() {
        return publicIdentifier != null ? publicIdentifier.hashCode() + 37 : 0;
    }
}
