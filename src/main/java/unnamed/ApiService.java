package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.ixdavel.android.core.bus.UserConsentRequired;
import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.DeviceToken;
import com.ixdavel.android.core.model.Gaid;
import com.ixdavel.android.core.model.GiftVendors;
import com.ixdavel.android.core.model.History;
import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.RedeemedGift;
import com.ixdavel.android.core.model.ShareStatistics;
import com.ixdavel.android.core.model.USMAppUsageSample;
import com.ixdavel.android.core.model.UserEnrollResponse;
import com.ixdavel.android.core.model.UserInfoResponse;
import com.ixdavel.android.core.model.UserProfile;
import com.ixdavel.android.core.model.meed.accounts.AccessToken;
import com.ixdavel.android.core.model.meed.accounts.AuthToken;
import com.ixdavel.android.core.model.meed.accounts.AuthenticateRequest;
import com.ixdavel.android.core.model.meed.accounts.BasicUserData;
import com.ixdavel.android.core.model.meed.accounts.LoginType;
import com.ixdavel.android.core.model.timedoffers.TimedOfferRounds;
import com.ixdavel.android.core.network.IxdavelService;
import com.ixdavel.android.core.network.IxdavelVideoService;
import com.ixdavel.android.core.network.MeedAccountService;
import com.ixdavel.android.core.network.UrlService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.Scheduler;
import okhttp3.ResponseBody;

/**
 * The app's one way to its servers. Each request runs on the network scheduler and sends the
 * stored device and session tokens; what it fetches is written into the stores (when
 * cacheResponses), whose streams then emit it to the screens.
 */
public class ApiService {
    private final IxdavelService service;
    private final MeedAccountService accountService;
    private final UrlService urlService;
    private final Scheduler networkScheduler;
    private final DeviceInfoProvider deviceInfoProvider;
    private final EncryptedStorage storage;
    private final EventBus eventBus;
    private final boolean cacheResponses;

    // The video service, API kind, app config, UI scheduler, advertising-id source and the two
    // analytics are handed over too; no request here needs them.
    public ApiService(IxdavelService service,
                      IxdavelVideoService videoService,
                      MeedAccountService accountService,
                      UrlService urlService,
                      ApiType apiType,
                      DeviceInfoFields appConfig,
                      Scheduler networkScheduler,
                      Scheduler uiScheduler,
                      DeviceInfoProvider deviceInfoProvider,
                      GaidSource gaidSource,
                      AnalyticsLogger analytics,
                      FirebaseAnalytics firebaseAnalytics,
                      EncryptedStorage storage,
                      EventBus eventBus,
                      boolean cacheResponses) {
        this.service = service;
        this.accountService = accountService;
        this.urlService = urlService;
        this.networkScheduler = networkScheduler;
        this.deviceInfoProvider = deviceInfoProvider;
        this.storage = storage;
        this.eventBus = eventBus;
        this.cacheResponses = cacheResponses;
    }

    // Writes the data a request fetched into its store (when cacheResponses).
    private <T> Consumer<BaseResponse<T>> store(Consumer<T> setter) {
        return response -> {
            if (cacheResponses && response.data != null) {
                setter.accept(response.data);
            }
        };
    }

    // DEVICE

    /**
     * Registers this device: reads its data, stores its advertising id, and stores the device
     * token the server issues.
     */
    public Observable<BaseResponse<DeviceToken>> registerDevice() {
        return deviceInfoProvider.loadDeviceInfo()
                .doOnNext(info -> storage.getUserPrefs().setGaid(
                        new Gaid(info.gaid, "1".equals(info.limitAdTrackingEnabled), info.adIdStatus)))
                .flatMap(info -> service.enrollDevice(info))
                .doOnNext(response -> {
                    if (response.data != null) {
                        storage.getUserPrefs().setDeviceToken(response.data);
                    }
                })
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<Void>> sendStartupPing() {
        return service.sendStartupPing(deviceToken(), sessionToken())
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<Void>> sendStartupStats() {
        return deviceInfoProvider.loadDeviceInfo()
                .flatMap(info -> service.sendStartupStats(deviceToken(), sessionToken(), info))
                .subscribeOn(networkScheduler);
    }

    /**
     * The device profile (credits, feature flags), stored.
     */
    public Observable<BaseResponse<DeviceProfile>> getDeviceProfile() {
        return service.getDeviceProfile(deviceToken(), sessionToken())
                .doOnNext(store(storage.getProfileStore()::setDeviceProfile))
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<Void>> sendAppUsage(List<USMAppUsageSample> samples) {
        return service.sendAppUsage(deviceToken(), sessionToken(), samples)
                .subscribeOn(networkScheduler);
    }

    /**
     * A GET of a full address (an impression pixel).
     */
    public Observable<ResponseBody> requestUrl(String url) {
        return urlService.get(url)
                .subscribeOn(networkScheduler);
    }

    // ACCOUNT

    /**
     * Exchanges a provider's token (Facebook, Google, or the account service's auth token) for
     * the access token the app server enrolls.
     */
    public Observable<BaseResponse<AccessToken>> login(LoginType loginType, String providerToken) {
        return accountService.authenticate(AuthenticateRequest.createRequest(loginType, providerToken))
                .subscribeOn(networkScheduler);
    }

    /**
     * Logs in to an e-mail (or phone) account.
     */
    public Observable<BaseResponse<AuthToken>> login(String email, String password) {
        return accountService.login(email, password)
                .subscribeOn(networkScheduler);
    }

    /**
     * Creates an e-mail (or phone) account.
     */
    public Observable<BaseResponse<AuthToken>> signUp(String email, String password) {
        return accountService.signUp(email, password)
                .subscribeOn(networkScheduler);
    }

    /**
     * Enrolls the logged-in account on this device and stores the session token it gets.
     */
    public Observable<BaseResponse<UserEnrollResponse>> enroll(String accessToken, boolean autoEnroll) {
        return service.enroll(deviceToken(), accessToken, autoEnroll)
                .doOnNext(response -> {
                    if (response.data != null && response.data.token != null) {
                        storage.getUserPrefs().setSessionToken(response.data.token);
                    }
                })
                .subscribeOn(networkScheduler);
    }

    /**
     * The user profile, stored. A profile asking for consent again posts UserConsentRequired.
     */
    public Observable<BaseResponse<UserProfile>> fetchUserProfile() {
        return service.fetchUserProfile(deviceToken(), sessionToken())
                .doOnNext(store(storage.getProfileStore()::setUserProfile))
                .doOnNext(response -> {
                    if (response.data != null && response.data.showConsent()) {
                        eventBus.post(new UserConsentRequired());
                    }
                })
                .subscribeOn(networkScheduler);
    }

    /**
     * Accepts the terms and privacy policy.
     */
    public Observable<BaseResponse<Void>> acceptUserConsent() {
        return service.acceptUserConsent(deviceToken(), sessionToken())
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<Void>> submitBasicData(BasicUserData basicUserData) {
        return service.submitBasicData(deviceToken(), sessionToken(), basicUserData)
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<UserInfoResponse>> updateEmail(String email) {
        return service.updateEmail(deviceToken(), sessionToken(), email)
                .subscribeOn(networkScheduler);
    }

    // SETTINGS

    public Observable<BaseResponse<JsonObject>> fetchSettings() {
        return service.fetchSettings(deviceToken(), sessionToken())
                .doOnNext(store(storage.getSettingsStore()::setSettings))
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<JsonObject>> fetchConfig() {
        return service.fetchConfig(deviceToken(), sessionToken())
                .doOnNext(store(storage.getConfigStore()::setConfig))
                .subscribeOn(networkScheduler);
    }

    /**
     * Fetches the device profile, user profile, settings, offers and banners again (after the
     * tokens changed); completes when all are stored.
     */
    public Observable<Void> reloadData() {
        return Observable.<BaseResponse<?>>concatArray(getDeviceProfile(), fetchUserProfile(), fetchSettings(),
                fetchOffers(), fetchBanners())
                .ignoreElements()
                .toObservable();
    }

    // OFFERS

    public Observable<BaseResponse<List<Offer>>> fetchOffers() {
        return service.fetchOffers(deviceToken(), sessionToken())
                .doOnNext(store(storage.getOffersStore()::setOffers))
                .subscribeOn(networkScheduler);
    }

    /**
     * One offer by its id; emits nothing when the server has none.
     */
    public Observable<Offer> getOffer(String offerId) {
        return service.getOffer(deviceToken(), sessionToken(), offerId)
                .filter(response -> response.data != null)
                .map(response -> response.data)
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<Banners>> fetchBanners() {
        return service.fetchBanners(deviceToken(), sessionToken())
                .doOnNext(store(storage.getBannersStore()::setBanners))
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<TimedOfferRounds>> getTimedOfferRounds() {
        return service.getTimedOfferRounds(deviceToken(), sessionToken())
                .doOnNext(store(storage.getOffersStore()::setTimedOfferRounds))
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<Void>> startTimedOffer(String offerId, String packageId) {
        return service.startTimedOffer(deviceToken(), sessionToken(), offerId, packageId)
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<Void>> markTimedOfferPending(String offerId) {
        return service.markTimedOfferPending(deviceToken(), sessionToken(), offerId)
                .subscribeOn(networkScheduler);
    }

    // GIFTS

    public Observable<BaseResponse<GiftVendors>> loadGiftVendors() {
        return service.loadGiftVendors(deviceToken(), sessionToken())
                .doOnNext(store(storage.getGiftStore()::setVendors))
                .subscribeOn(networkScheduler);
    }

    /**
     * Buys one denomination with the user's credits.
     */
    public Observable<BaseResponse<RedeemedGift>> redeemGift(String denominationId) {
        return service.redeemGift(deviceToken(), sessionToken(), denominationId)
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<List<RedeemedGift>>> getRedeemedGifts() {
        return service.getRedeemedGifts(deviceToken(), sessionToken())
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<RedeemedGift>> getRedeemedGift(String redeemedGiftId) {
        return service.getRedeemedGift(deviceToken(), sessionToken(), redeemedGiftId)
                .subscribeOn(networkScheduler);
    }

    public Observable<BaseResponse<History>> getHistory() {
        return service.getHistory(deviceToken(), sessionToken())
                .subscribeOn(networkScheduler);
    }

    // SHARING

    public Observable<BaseResponse<ShareStatistics>> getShareStatistics() {
        return service.fetchShareStatistics(deviceToken(), sessionToken())
                .subscribeOn(networkScheduler);
    }

    private String deviceToken() {
        DeviceToken token = storage.getUserPrefs().getDeviceToken();
        return token != null && token.token != null ? token.token : "";
    }

    private String sessionToken() {
        return storage.getUserPrefs().getSessionToken();
    }
}
