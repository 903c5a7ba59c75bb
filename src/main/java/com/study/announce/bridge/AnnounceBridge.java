/*
 * Singleton Retrofit client for the notice service. init builds one instance from a base URL, and
 * both request methods send the session token as the Bridge-Session header and the project code as
 * a query parameter. Gson parses each response into NoticeBeanResp, returned as an RxJava 2
 * Observable.
 */
package com.study.announce.bridge;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 公告服务客户端：按项目读取当前公告与应用状态，以 Bridge 会话令牌鉴权
 */
public class AnnounceBridge {

    /**
     * volatile, so an instance set by init on one thread is visible to getInstance on others; a
     * second init replaces it.
     */
    private static volatile AnnounceBridge instance;

    private final AnnounceApi api;

    private AnnounceBridge(String baseUrl) {
        // Retrofit requires the base URL to end with '/', and the relative paths below are
        // resolved against it.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AnnounceApi.class);
    }

    public static void init(String baseUrl) {
        instance = new AnnounceBridge(baseUrl);
    }

    /**
     * @return 未初始化时为 null
     */
    public static AnnounceBridge getInstance() {
        return instance;
    }

    public Observable<NoticeBeanResp> getAnnounceInfo(String sessionToken, String projectCode) {
        // The Observable is cold: the request is sent on each subscription, on the subscribing
        // thread unless a scheduler is applied.
        return api.getAnnounceInfo(sessionToken, projectCode);
    }

    public Observable<NoticeBeanResp> getAppStatus(String sessionToken, String projectCode) {
        return api.getAppStatus(sessionToken, projectCode);
    }

    interface AnnounceApi {
        @GET("v1/notice")
        Observable<NoticeBeanResp> getAnnounceInfo(@Header("Bridge-Session") String sessionToken,
                                                   @Query("projectCode") String projectCode);

        @GET("v1/appstatus")
        Observable<NoticeBeanResp> getAppStatus(@Header("Bridge-Session") String sessionToken,
                                                @Query("projectCode") String projectCode);
    }
}
