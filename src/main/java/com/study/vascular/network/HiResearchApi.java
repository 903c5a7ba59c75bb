/*
 * Retrofit interface whose calls return RxJava Observables of raw response bodies. One call
 * fetches a session for a given API version; the other calls any URL passed at call time.
 */
package com.study.vascular.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HiResearchApi {
    /**
     * 获取bridge session
     */
    @Headers("Content-Type: application/json")
    @GET("/hiresearch/users/getHiResearchUserSession")
    Observable<ResponseBody> getUserSession(@Query("apiVersion") int apiVersion);

    @Headers("Accept: application/json")
    @GET("")
    Observable<ResponseBody> queryByUrl(@Url String url, @Header("Bridge-Session") String session,
                                        @QueryMap Map<String,Object> queryParams);

}
