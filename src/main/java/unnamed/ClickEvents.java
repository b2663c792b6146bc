/*
 * Records taps on the app's screens, menus, dialogs and list items as Firebase events. Each method
 * passes a fixed base name, and for a few taps a small String map of details, to
 * EventTracker.trackEvent. trackEvent appends the suffix from getCategory, so mainDrawer is logged
 * as "MainDrawerClick". No state is kept here, and the methods may be called in any order.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdavel.android.core.model.Offer;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClickEvents extends EventTracker {
    @Inject
    public ClickEvents(FirebaseAnalytics analytics, MixpanelAPI appAnalytics, DeviceInfoFields config) {
        super(analytics, appAnalytics, config);

    }

    @Override
    protected String getCategory() {
        // This suffix is added to every name in this class, so changing it renames every click
        // event sent to Firebase.
        return "Click";
    }
    public void mainDrawer() {
        trackEvent("MainDrawer");
    }
    /**
     * A tap with no details yields an empty Bundle and the name base plus "Click"; for example,
     * appsEmptyReload logs "AppsEmptyReloadClick".
     */
    public void appsEmptyReload() {
        trackEvent("AppsEmptyReload");
    }
    public void offerDialogAction() {
        trackEvent("OfferDialogAction");
    }
    public void offerDialogClose() {
        trackEvent("OfferDialogClose");
    }
    public void timedOfferDialogAction() {
        trackEvent("TimedOfferDialogAction");
    }
    public void timedOfferDialogClose() {
        trackEvent("TimedOfferDialogClose");
    }
    public void webOffersEmptyReload() {
        trackEvent("WebOffersEmptyReload");
    }
    /**
     * The methods ending in "Menu" record taps on menu entries; termsMenu, for example, becomes
     * "TermsMenuClick".
     */
    public void historyMenu() {
        trackEvent("HistoryMenu");
    }
    public void giftsMenu() {
        trackEvent("GiftsMenu");
    }
    public void logoutMenu() {
        trackEvent("LogoutMenu");
    }
    public void notificationsMenu() {
        trackEvent("NotificationsMenu");
    }
    public void privacyMenu() {
        trackEvent("PrivacyMenu");
    }
    public void privacyShieldMenu() {
        trackEvent("PrivacyShieldMenu");
    }
    public void redeemedGiftsMenu() {
        trackEvent("RedeemedGiftsMenu");
    }
    public void shareInfoMenu() {
        trackEvent("ShareInfoMenu");
    }
    public void sharingStatsMenu() {
        trackEvent("SharingStatsMenu");
    }
    public void supportMenu() {
        trackEvent("SupportMenu");
    }
    public void systemStatusMenu() {
        trackEvent("SystemStatusMenu");
    }
    public void termsMenu() {
        trackEvent("TermsMenu");
    }
    public void historyRecord() {
        trackEvent("HistoryRecord");
    }
    public void earnFromHistory() {
        trackEvent("EarnFromHistory");
    }
    public void startEarningLanding() {
        trackEvent("StartEarningLanding");
    }
    public void doneDataCollection() {
        trackEvent("DoneDataCollection");
    }
    public void loginMeed() {
        trackEvent("LoginMeed");
    }
    public void whatIsMyPasswordMeed() {
        trackEvent("WhatIsMyPasswordMeed");
    }
    public void emailMeLoginHelp() {
        trackEvent("EmailMeLoginHelp");
    }
    /**
     * The methods ending in "LoginOptions" tell the login choices apart by event name only, with
     * no parameters; googleLoginOptions, for example, logs "GoogleLoginOptionsClick".
     */
    public void facebookLoginOptions() {
        trackEvent("FacebookLoginOptions");
    }
    public void googleLoginOptions() {
        trackEvent("GoogleLoginOptions");
    }
    public void loginHelpLoginOptions() {
        trackEvent("LoginHelpLoginOptions");
    }
    public void meedLoginOptions() {
        trackEvent("MeedLoginOptions");
    }
    public void supportLoginOptions() {
        trackEvent("SupportLoginOptions");
    }
    public void alreadyHaveAccountMeed() {
        trackEvent("AlreadyHaveAccountMeed");
    }
    public void signUpMeed() {
        trackEvent("SignUpMeed");
    }
    public void notificationDialogAction() {
        trackEvent("NotificationDialogAction");
    }
    public void notificationDialogPlayRewarded() {
        trackEvent("NotificationDialogPlayRewarded");
    }
    /**
     * Both parameters are captured by the anonymous map, so they must stay effectively final.
     * itemName is stored as given and enabled becomes "true" or "false". For example, ("sound",
     * true) gives name=sound and enabled=true on "NotificationSettingsItemClick".
     */
    public void notificationSettingsItem(String itemName, boolean enabled) {
        trackEvent("NotificationSettingsItem", new HashMap<String, String>() {{
            put("name", itemName);
            put("enabled", enabled + "");
        }});
    }
    public void nextOnboarding() {
        trackEvent("NextOnboarding");
    }
    public void skipOnboarding() {
        trackEvent("SkipOnboarding");
    }
    public void goToGiftsDetails() {
        trackEvent("GoToGiftsDetails");
    }
    public void giftItem() {
        trackEvent("GiftItem");
    }
    public void earnFromGifts() {
        trackEvent("EarnFromGifts");
    }
    public void redeemedFromGifts() {
        trackEvent("RedeemedFromGifts");
    }
    public void redeemReload() {
        trackEvent("RedeemReload");
    }
    /**
     * The vendor text is sent unchanged as the "vendor" parameter.
     */
    public void rewardVendor(final String vendor) {
        trackEvent("RewardVendor", new HashMap<String, String>() {{
            put("vendor", vendor);
        }});
    }
    public void rewardBannerItem() {
        trackEvent("RewardBannerItem");
    }
    /**
     * Share taps are told apart by the channel in the event name rather than by a parameter;
     * smsShare, for example, logs "SmsShareClick".
     */
    public void emailShare() {
        trackEvent("EmailShare");
    }
    public void facebookShare() {
        trackEvent("FacebookShare");
    }
    public void otherShare() {
        trackEvent("OtherShare");
    }
    public void codeShare() {
        trackEvent("CodeShare");
    }
    public void linkShare() {
        trackEvent("LinkShare");
    }
    public void smsShare() {
        trackEvent("SmsShare");
    }
    public void twitterShare() {
        trackEvent("TwitterShare");
    }
    /**
     * Names that contain "ActiveTO" are kept exactly as written, and only "Click" is appended,
     * giving for example "BackToAppsActiveTOClick".
     */
    public void backToAppsActiveTO() {
        trackEvent("BackToAppsActiveTO");
    }
    public void supportActiveTO() {
        trackEvent("SupportActiveTO");
    }
    public void activeTOLimitReachedCancel() {
        trackEvent("ActiveTOLimitReachedCancel");
    }
    public void activeTOLimitReachedSetupOffers() {
        trackEvent("ActiveTOLimitReachedSetupOffers");
    }
    public void contactSupportActiveTOItem() {
        trackEvent("ContactSupportActiveTOItem");
    }
    public void hintCloseActiveTOItem() {
        trackEvent("HintCloseActiveTOItem");
    }
    public void resumeActiveTOItem() {
        trackEvent("ResumeActiveTOItem");
    }
    public void pendingActiveTOItem() {
        trackEvent("PendingActiveTOItem");
    }
    public void playActiveTOItem() {
        trackEvent("PlayActiveTOItem");
    }
    public void regularActiveTOItem() {
        trackEvent("RegularActiveTOItem");
    }
    public void hintCloseTimedOfferItem() {
        trackEvent("HintCloseTimedOfferItem");
    }
    public void watchAndPlayTimedOffer() {
        trackEvent("WatchAndPlayTimedOffer");
    }
    public void editEmailVerification() {
        trackEvent("EditEmailVerification");
    }
    public void resendEmailVerification() {
        trackEvent("ResendEmailVerification");
    }
    public void supportEmptyMain() {
        trackEvent("SupportEmptyMain");
    }
    public void showSecureMeed() {
        trackEvent("ShowSecureMeed");
    }
    /**
     * The redemption-method taps also encode their choice in the name, for example
     * "PinRedemptionMethodClick".
     */
    public void codeRedemptionMethod() {
        trackEvent("CodeRedemptionMethod");
    }
    public void codeUrlRedemptionMethod() {
        trackEvent("CodeUrlRedemptionMethod");
    }
    public void pinRedemptionMethod() {
        trackEvent("PinRedemptionMethod");
    }
    public void vendorRedemption() {
        trackEvent("VendorRedemption");
    }
    /**
     * Here the detail goes into the event name itself. A name of "Gold" yields
     * "CreditBadgeGoldClick", so every distinct name becomes a separate Firebase event. A null
     * name gives "CreditBadgenullClick".
     */
    public void creditBadge(String name) {
        trackEvent("CreditBadge" + name);
    }
    public void mainBanner() {
        trackEvent("MainBanner");
    }
    /**
     * offer.internalClicked is read while the map is built, so offer must be non-null or a
     * NullPointerException is thrown. Its value is sent as text under "clicked".
     */
    public void timedOfferAppsItem(final Offer offer) {
        trackEvent("TimedOfferAppsItem", new HashMap<String, String>() {{
            put("clicked", "" + offer.internalClicked);
        }});
    }
    /**
     * Same payload as timedOfferAppsItem, but under the name "OfferAppsItemClick", so the two
     * kinds of offer rows can be told apart.
     */
    public void offerAppsItem(final Offer offer) {
        trackEvent("OfferAppsItem", new HashMap<String, String>() {{
            put("clicked", "" + offer.internalClicked);
        }});
    }
    public void facebookApps() {
        trackEvent("FacebookApps");
    }
    public void twitterApps() {
        trackEvent("TwitterApps");
    }
    public void youtubeApps() {
        trackEvent("YoutubeApps");
    }
    public void trailerAppsClick() {
        trackEvent("TrailerAppsClick");
    }
    public void watchAndPlayAppsClick() {
        trackEvent("WatchAndPlayAppsClick");
    }
    public void facebookLegacyLogin() {
        trackEvent("FacebookLegacyLogin");
    }
    public void activeTOFirstEmptyApp() {
        trackEvent("ActiveTOFirstEmptyApp");
    }
    public void activeTOSecondEmptyApp() {
        trackEvent("ActiveTOSecondEmptyApp");
    }
    public void activeTOThirdEmptyApp() {
        trackEvent("ActiveTOThirdEmptyApp");
    }
    /**
     * The base name starts with a lower-case r, so the logged event is "rewardDenominationClick",
     * unlike the capitalised names elsewhere in this class.
     */
    public void rewardDenomination(String denomination) {
        trackEvent("rewardDenomination", new HashMap<String, String>() {{
            put("denomination", denomination);
        }});
    }
    public void errorDialogAction(final String code) {
        // The code string is sent unchanged under the key "code".
        trackEvent("ErrorDialogAction", new HashMap<String, String>() {{
            put("code", code);
        }});
    }
    public void loginErrorDialogAction() {
        trackEvent("LoginErrorDialogAction");
    }
    public void logoutDialogAction() {
        trackEvent("LogoutDialogAction");
    }
    public void shareCodeDialogAction(final String shareCode) {
        // The share code is sent unchanged under "shareCode".
        trackEvent("ShareCodeDialogAction", new HashMap<String, String>() {{
            put("shareCode", shareCode);
        }});
    }
    public void userAlreadyExistAction() {
        trackEvent("UserAlreadyExistAction");
    }
    public void rewardDialogAction() {
        trackEvent("RewardDialogAction");
    }
    public void loginErrorDialogCancel() {
        trackEvent("LoginErrorDialogCancel");
    }
    /**
     * The gender choice is encoded in the event name, not in a parameter: MaleGenderClick,
     * FemaleGenderClick or OtherGenderClick.
     */
    public void maleGender() {
        trackEvent("MaleGender");
    }
    public void femaleGender() {
        trackEvent("FemaleGender");
    }
    public void otherGender() {
        trackEvent("OtherGender");
    }
    /**
     * Takes a boxed Boolean. String.valueOf turns null into "null", so the parameter is "true",
     * "false" or "null", and a null argument does not throw.
     */
    public void allNotifications(final Boolean enabled) {
        trackEvent("AllNotifications", new HashMap<String, String>() {{
            put("enabled", "" + String.valueOf(enabled));
        }});
    }
    public void shareCodeSharing() {
        trackEvent("ShareCodeSharing");
    }
    public void shareUrlSharing() {
        trackEvent("ShareUrlSharing");
    }
    public void sharingStatsSharing() {
        trackEvent("SharingStatsSharing");
    }
    public void removeActiveTOItem() {
        trackEvent("RemoveActiveTOItem");
    }
    /**
     * The methods with "LegalInfoUpdate" in their names record each button of the legal-update
     * prompt and its confirmation as separate parameterless events.
     */
    public void termsLegalInfoUpdate() {
        trackEvent("TermsLegalInfoUpdate");
    }
    public void privacyLegalInfoUpdate() {
        trackEvent("PrivacyLegalInfoUpdate");
    }
    public void declineLegalInfoUpdate() {
        trackEvent("DeclineLegalInfoUpdate");
    }
    public void acceptLegalInfoUpdate() {
        trackEvent("AcceptLegalInfoUpdate");
    }
    public void legalInfoUpdateConfirmationAccept() {
        trackEvent("LegalInfoUpdateConfirmationAccept");
    }
    public void legalInfoUpdateConfirmationCancel() {
        trackEvent("LegalInfoUpdateConfirmationCancel");
    }
    public void installActiveTOItem() {
        trackEvent("InstallActiveTOItem");
    }

}
