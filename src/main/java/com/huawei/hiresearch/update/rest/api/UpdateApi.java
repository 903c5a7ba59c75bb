package com.huawei.hiresearch.update.rest.api;

import com.huawei.hiresearch.update.model.bean.VersionInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Api for updating
 */
public interface UpdateApi {

    /**
     * Params of the interface
     * projectCode: project code of app
     * apkVersion: apk version
     * */
    @GET("authservice/v1/users/version/latestapk")
    Observable<VersionInfo> checkApkVersion(@Query("projectCode") String projectCode,
                                   @Query("apkVersion") String apkVersion);

}
