/*
 * Sends named user-flow events to Mixpanel through one injected MixpanelAPI instance. Each public
 * method maps one screen impression or tap to a fixed event name. Methods with no details go
 * through logEvent, which passes no properties. Methods with details build a small
 * String-to-String map, and sendEvent wraps it in a JSONObject before calling track. The sender is
 * the only state held, so the methods may be called in any order.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.ixdavel.android.core.model.meed.accounts.Gender;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class AnalyticsLogger {

    /**
     * Every event ends in this sender's track call.
     */
    private final MixpanelAPI eventSender;

    @Inject
    public AnalyticsLogger(MixpanelAPI eventSender) {
        this.eventSender = eventSender;
    }

    public void landingImpression() {
        logEvent("Landing_Impression");
    }

    public void landingLetsPlayButtonTap() {
        logEvent("Landing_LetsPlayButton_Tap");
    }

    public void loginImpression() {
        logEvent("Login_Impression");
    }

    /**
     * Double-brace initialisation: an anonymous HashMap subclass whose instance initialiser puts
     * the single property. The parameter must be final or effectively final so the initialiser can
     * capture it.
     */
    public void loginButtonTap(final String loginMethod) {
        sendEvent("Login_Button_Tap", new HashMap<String, String>() {{
            put("login_method", loginMethod);
        }});
    }

    public void loginHelpTap() {
        logEvent("Login_Help_Tap");
    }

    public void loginSupportTap() {
        logEvent("Login_Support_Tap");
    }

    public void loginCompleted() {
        logEvent("Login_Completed");
    }

    /**
     * The reason text is stored unchanged under the capitalised key "Reason".
     */
    public void loginError(final String reason) {
        sendEvent("Login_Error", new HashMap<String, String>() {{
            put("Reason", reason);
        }});
    }

    public void emailSignUpImpression() {
        logEvent("EmailSignUp_Impression");
    }

    /**
     * Concatenating with an empty string turns the boolean into text, so the property is "true" or
     * "false".
     */
    public void emailSignUpCreateAccountButtonTap(final boolean created) {
        sendEvent("EmailSignUp_CreateAccountButton_Tap", new HashMap<String, String>() {{
            put("created", created+"");
        }});
    }

    public void emailSignUpHaveAccountTap() {
        logEvent("EmailSignUp_HaveAccount_Tap");
    }

    public void regFormImpression() {
        logEvent("RegForm_Impression");
    }

    /**
     * gender must be non-null, because its toString() is called while the map is built; a null
     * throws NullPointerException before anything is tracked.
     */
    public void regFormGenderTap(final Gender gender) {
        sendEvent("RegForm_Gender_Tap", new HashMap<String, String>() {{
            put("gender", gender.toString());
        }});
    }

    public void regFormCompleted() {
        logEvent("RegForm_Completed");
    }

    /**
     * The count is sent as decimal text, so 12 becomes "12".
     */
    public void offerwallImpression(final int offersAmount) {
        sendEvent("Offerwall_Impression", new HashMap<String, String>() {{
            put("offers_amount", offersAmount+"");
        }});
    }

    public void offerwallInstallButtonTap(final String offerId) {
        sendEvent("Offerwall_InstallButton_Tap", new HashMap<String, String>() {{
            put("offerid", offerId);
        }});
    }

    public void offerwallEmpty() {
        logEvent("Offerwall_Empty");
    }

    public void offerwallRefresh() {
        logEvent("Offerwall_Refresh");
    }

    public void offerwallWatchPlayButtonTap() {
        logEvent("Offerwall_WatchPlayButton_Tap");
    }

    public void offerwallUsageAccessGrantImpression() {
        logEvent("Offerwall_UsageAccessGrant_Impression");
    }

    /**
     * The flag is mapped to the words "success" or "fail" rather than "true" or "false".
     */
    public void offerwallUsageAccessGrantResult(final boolean success) {
        sendEvent("Offerwall_UsageAccessGrant_Impression", new HashMap<String, String>() {{
            put("success", success ? "success" : "fail");
        }});
    }

    public void activeAppsImpression(final int activeOffersAmount) {
        sendEvent("ActiveApps_Impression", new HashMap<String, String>() {{
            put("active_offers_amount", activeOffersAmount+"");
        }});
    }

    public void activeAppsLimitReachedPopup() {
        logEvent("ActiveApps_LimitReached_Popup");
    }

    public void activeAppsPlayButtonTap() {
        logEvent("ActiveApps_PlayButton_Tap");
    }

    public void activeAppsOfferDeleted() {
        logEvent("ActiveApps_OfferDeleted");
    }

    public void rateUsDialogueImpression() {
        logEvent("RateUsDialogue_Impression");
    }

    public void rateUsToGooglePlayTap() {
        logEvent("RateUsDialogue_ToGooglePlayRateUs_Tap");
    }

    public void rateUsLetUsKnowTap() {
        logEvent("RateUsDialogue_LetUsKnowRateUs_Tap");
    }

    public void rateUsNotReallyTap() {
        logEvent("RateUsDialogue_NotReallyRateUs_Tap");
    }

    public void rateUsRemindMeLaterTap() {
        logEvent("RateUsDialogue_RemindMeLaterRateUs_Tap");
    }

    public void rateUsCancelTap() {
        logEvent("RateUsDialogue_CancelRateUs_Tap");
    }

    public void redeemTabImpression(final int amountVendors) {
        sendEvent("RedeemTab_Impression", new HashMap<String, String>() {{
            put("AmountVendors", amountVendors+"");
        }});
    }

    /**
     * All three values are sent as text. vendorName+"" turns a null name into "null", and the
     * double uses Java's default conversion, so 25.0 becomes "25.0". The long 1500 becomes "1500".
     */
    public void redeemTabGiftConfirmedTap(final String vendorName, final double cardValue, final long creditsSpent) {
        sendEvent("RedeemTab_GiftConfirmed_Tap", new HashMap<String, String>() {{
            put("VendorName", vendorName+"");
            put("CardValue", cardValue+"");
            put("Credits_spent", creditsSpent+"");

        }});
    }

    public void redeemTabNoGiftsAvailable() {
        logEvent("RedeemTab_NoGiftsAvailable");
    }

    public void shareTabImpression() {
        logEvent("ShareTab_Impression");
    }

    /**
     * A null method is sent as the text "null" rather than left out, because of the concatenation.
     */
    public void shareTabReferralUrlTap(final String referralMethod) {
        sendEvent("ShareTab_ReferralUrl_Tap", new HashMap<String, String>() {{
            put("Referral_Method", referralMethod+"");
        }});
    }

    public void referralTabImpression(final int refAmount) {
        sendEvent("ReferralTab_Impression", new HashMap<String, String>() {{
            put("Ref_amount", refAmount+"");
        }});
    }

    public void appOpen() {
        logEvent("App_Open");
    }

    /**
     * sessionLength is sent as its decimal text, in whatever unit the caller measured it.
     */
    public void appClose(final long sessionLength) {
        sendEvent("App_Close", new HashMap<String, String>() {{
            put("Session_Length", sessionLength+"");
        }});
    }

    public void windowConsentTap() {
        logEvent("Window_Consent_Tap");
    }

    public void firstConversion() {
        logEvent("FirstConversion");
    }

    public void secondConversion() {
        logEvent("SecondConversion");
    }

    public void thirdConversion() {
        logEvent("ThirdConversion");
    }


    /**
     * Shortcut for events with no properties. sendEvent then passes null to track instead of an
     * empty JSONObject.
     */
    private void logEvent(final String eventName) {
        sendEvent(eventName, null);
    }

    /**
     * The map is converted to a JSONObject only when one was given. A null map stays null, so
     * events without details carry no properties object.
     */
    private void sendEvent(final String eventName, final Map<String, String> eventData) {
        eventSender.track(eventName, eventData != null ? new JSONObject(eventData) : null);
    }

}
