package com.ixdavel.android.core.network;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Plain GET of a full address (tracking pixels).
 */
public interface UrlService {

    @GET
    Observable<ResponseBody> get(@Url String url);
}
