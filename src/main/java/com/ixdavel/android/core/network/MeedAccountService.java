package com.ixdavel.android.core.network;

import com.ixdavel.android.core.model.BaseResponse;
import com.ixdavel.android.core.model.meed.accounts.AccessToken;
import com.ixdavel.android.core.model.meed.accounts.AuthToken;
import com.ixdavel.android.core.model.meed.accounts.AuthenticateRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account service, on the account URL of the app's settings. E-mail accounts sign up and
 * log in for an auth token; a provider's token (Facebook, Google, or that auth token) is
 * exchanged for an access token (a JWT), which the app server enrolls.
 */
public interface MeedAccountService {

    @POST("authenticate")
    Observable<BaseResponse<AccessToken>> authenticate(@Body AuthenticateRequest request);

    @FormUrlEncoded
    @POST("sessions")
    Observable<BaseResponse<AuthToken>> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("identities")
    Observable<BaseResponse<AuthToken>> signUp(@Field("email") String email, @Field("password") String password);
}
