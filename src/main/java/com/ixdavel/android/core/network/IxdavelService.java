/*
 * Declares the Retrofit endpoints of the app's server; each returns an RxJava Observable of a
 * BaseResponse that holds the payload type under data. enrollDevice sends no token header, and
 * enroll sends only the device token, since it runs before the user is enrolled; every other call
 * sends both headers. @Body parameters are turned into JSON by the Retrofit instance's converter,
 * and @Field values are sent URL-encoded. A Void payload means the caller only checks the errors
 * list.
 */
package com.ixdavel.android.core.network;

import com.google.gson.JsonObject;
import com.ixdavel.android.core.model.Banners;
import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.DeviceInfo;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.DeviceToken;
import com.ixdavel.android.core.model.GiftVendors;
import com.ixdavel.android.core.model.History;
import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.RedeemedGift;
import com.ixdavel.android.core.model.ShareStatistics;
import com.ixdavel.android.core.model.USMAppUsageSample;
import com.ixdavel.android.core.model.UserEnrollResponse;
import com.ixdavel.android.core.model.UserInfoResponse;
import com.ixdavel.android.core.model.UserProfile;
import com.ixdavel.android.core.model.meed.accounts.BasicUserData;
import com.ixdavel.android.core.model.timedoffers.TimedOfferRounds;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The app's own server, on the base URL of the app's settings. A registered device sends its
 * device token in {@link #DEVICE_TOKEN}; once a user is enrolled, the session token goes in
 * {@link #SESSION_TOKEN} (empty before).
 */
public interface IxdavelService {
    /**
     * These header names are shared by every call that sends tokens, so changing one changes what
     * the server receives on all of them.
     */
    String DEVICE_TOKEN = "X-Device-Token";
    String SESSION_TOKEN = "X-Session-Token";

    /**
     * Sends the advertising data and any invite share token; the reply's DeviceToken is what later
     * calls put in DEVICE_TOKEN.
     */
    @POST("devices")
    Observable<BaseResponse<DeviceToken>> enrollDevice(@Body DeviceInfo deviceInfo);

    /**
     * Has no body, so the two headers alone identify the device and the session.
     */
    @POST("devices/ping")
    Observable<BaseResponse<Void>> sendStartupPing(@Header(DEVICE_TOKEN) String deviceToken,
                                                   @Header(SESSION_TOKEN) String sessionToken);

    /**
     * Sends the same DeviceInfo fields as enrollDevice, but with the token headers of a device
     * that is already registered.
     */
    @POST("devices/stats")
    Observable<BaseResponse<Void>> sendStartupStats(@Header(DEVICE_TOKEN) String deviceToken,
                                                    @Header(SESSION_TOKEN) String sessionToken,
                                                    @Body DeviceInfo deviceInfo);

    @GET("devices/profile")
    Observable<BaseResponse<DeviceProfile>> getDeviceProfile(@Header(DEVICE_TOKEN) String deviceToken,
                                                             @Header(SESSION_TOKEN) String sessionToken);

    @FormUrlEncoded
    @POST("users/enroll")
    Observable<BaseResponse<UserEnrollResponse>> enroll(@Header(DEVICE_TOKEN) String deviceToken,
                                                        @Field("jwt") String jwt,
                                                        @Field("auto_enroll") boolean autoEnroll);

    /**
     * The returned UserProfile carries the verificationRequired, email and canUpdateEmail fields
     * that EmailVerificationBlock reads.
     */
    @GET("users/profile")
    Observable<BaseResponse<UserProfile>> fetchUserProfile(@Header(DEVICE_TOKEN) String deviceToken,
                                                           @Header(SESSION_TOKEN) String sessionToken);

    /**
     * Has no body; the headers alone identify whose consent is recorded.
     */
    @POST("users/consent")
    Observable<BaseResponse<Void>> acceptUserConsent(@Header(DEVICE_TOKEN) String deviceToken,
                                                     @Header(SESSION_TOKEN) String sessionToken);

    @POST("users/basic_data")
    Observable<BaseResponse<Void>> submitBasicData(@Header(DEVICE_TOKEN) String deviceToken,
                                                   @Header(SESSION_TOKEN) String sessionToken,
                                                   @Body BasicUserData basicUserData);

    @FormUrlEncoded
    @PUT("users/email")
    Observable<BaseResponse<UserInfoResponse>> updateEmail(@Header(DEVICE_TOKEN) String deviceToken,
                                                           @Header(SESSION_TOKEN) String sessionToken,
                                                           @Field("email") String email);

    /**
     * Left as a raw JsonObject, so callers read each settings key themselves instead of through a
     * model class.
     */
    @GET("settings")
    Observable<BaseResponse<JsonObject>> fetchSettings(@Header(DEVICE_TOKEN) String deviceToken,
                                                       @Header(SESSION_TOKEN) String sessionToken);

    /**
     * Also a raw JsonObject, read key by key like the settings.
     */
    @GET("config")
    Observable<BaseResponse<JsonObject>> fetchConfig(@Header(DEVICE_TOKEN) String deviceToken,
                                                     @Header(SESSION_TOKEN) String sessionToken);

    /**
     * Typed as List<Offer> in the call, unlike banners and rounds, which use named list
     * subclasses.
     */
    @GET("offers")
    Observable<BaseResponse<List<Offer>>> fetchOffers(@Header(DEVICE_TOKEN) String deviceToken,
                                                      @Header(SESSION_TOKEN) String sessionToken);

    /**
     * Retrofit puts offerId into {offer_id} and URL-encodes it as one path segment.
     */
    @GET("offers/{offer_id}")
    Observable<BaseResponse<Offer>> getOffer(@Header(DEVICE_TOKEN) String deviceToken,
                                             @Header(SESSION_TOKEN) String sessionToken,
                                             @Path("offer_id") String offerId);

    @GET("banners")
    Observable<BaseResponse<Banners>> fetchBanners(@Header(DEVICE_TOKEN) String deviceToken,
                                                   @Header(SESSION_TOKEN) String sessionToken);

    /**
     * Each returned round has a status string that pending(), paused() and deleted() compare
     * against.
     */
    @GET("timed_offers/rounds")
    Observable<BaseResponse<TimedOfferRounds>> getTimedOfferRounds(@Header(DEVICE_TOKEN) String deviceToken,
                                                                   @Header(SESSION_TOKEN) String sessionToken);

    /**
     * The offer id goes in the path and the package id as a form field.
     */
    @FormUrlEncoded
    @POST("timed_offers/{offer_id}/start")
    Observable<BaseResponse<Void>> startTimedOffer(@Header(DEVICE_TOKEN) String deviceToken,
                                                   @Header(SESSION_TOKEN) String sessionToken,
                                                   @Path("offer_id") String offerId,
                                                   @Field("package_id") String packageId);

    /**
     * Has no body; only the path id names which offer's round is marked.
     */
    @POST("timed_offers/{offer_id}/pending")
    Observable<BaseResponse<Void>> markTimedOfferPending(@Header(DEVICE_TOKEN) String deviceToken,
                                                         @Header(SESSION_TOKEN) String sessionToken,
                                                         @Path("offer_id") String offerId);

    @GET("gift_vendors")
    Observable<BaseResponse<GiftVendors>> loadGiftVendors(@Header(DEVICE_TOKEN) String deviceToken,
                                                          @Header(SESSION_TOKEN) String sessionToken);

    /**
     * The denomination id goes as a form field; the RedeemedGift in the reply holds the code, PIN
     * or URL to use.
     */
    @FormUrlEncoded
    @POST("redeemed_gifts")
    Observable<BaseResponse<RedeemedGift>> redeemGift(@Header(DEVICE_TOKEN) String deviceToken,
                                                      @Header(SESSION_TOKEN) String sessionToken,
                                                      @Field("denomination_id") String denominationId);

    @GET("share/statistics")
    Observable<BaseResponse<ShareStatistics>> fetchShareStatistics(@Header(DEVICE_TOKEN) String deviceToken,
                                                                   @Header(SESSION_TOKEN) String sessionToken);

    /**
     * Returns every redeemed gift with the same fields as a single one.
     */
    @GET("redeemed_gifts")
    Observable<BaseResponse<List<RedeemedGift>>> getRedeemedGifts(@Header(DEVICE_TOKEN) String deviceToken,
                                                                  @Header(SESSION_TOKEN) String sessionToken);

    /**
     * The gift id fills {gift_id} and is path-encoded like the offer id.
     */
    @GET("redeemed_gifts/{gift_id}")
    Observable<BaseResponse<RedeemedGift>> getRedeemedGift(@Header(DEVICE_TOKEN) String deviceToken,
                                                           @Header(SESSION_TOKEN) String sessionToken,
                                                           @Path("gift_id") String redeemedGiftId);

    @GET("history")
    Observable<BaseResponse<History>> getHistory(@Header(DEVICE_TOKEN) String deviceToken,
                                                 @Header(SESSION_TOKEN) String sessionToken);

    /**
     * The samples list goes as one JSON array body, with each element serialized by the converter.
     */
    @POST("apps/usage")
    Observable<BaseResponse<Void>> sendAppUsage(@Header(DEVICE_TOKEN) String deviceToken,
                                                @Header(SESSION_TOKEN) String sessionToken,
                                                @Body List<USMAppUsageSample> samples);
}
