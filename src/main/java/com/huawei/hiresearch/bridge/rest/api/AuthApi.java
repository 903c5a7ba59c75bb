/*
 * Declares the Retrofit endpoints for signing in to the auth service with a Huawei account, a
 * mobile number or both, and for refreshing a session. Each sign-in exists twice on the same path:
 * one form returns an RxJava Observable and the other a Call for blocking use. All of them yield
 * UserSessionInfo.
 */
package com.huawei.hiresearch.bridge.rest.api;

import com.huawei.hiresearch.bridge.model.authentication.HWMobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.MobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.RefreshAppUserAuthReq;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation from these annotations, and the relative paths resolve
 * against the base URL of the Retrofit instance that creates it.
 */
public interface AuthApi {

    //使用华为账号和手机号登录
    @POST("authservice/v1/auth/mobileSignInWithHwAccount")
    Observable<UserSessionInfo> mobileSignInWithHwAccount(@Body HWMobileSignIn hwMobileSignIn);

    //使用华为账号登录
    @POST("authservice/v1/auth/hwAccountSignIn")
    Observable<UserSessionInfo> hwAccountSignIn(@Body HWSignIn hwSignIn);

    //使用手机号登录
    @POST("authservice/v1/auth/mobileSignIn")
    Observable<UserSessionInfo> mobileSignIn(@Body MobileSignIn mobileSignIn);

    // 刷新userSessionToken
    @POST("authservice/v1/auth/refresh")
    Call<UserSessionInfo> refreshSession(
            @Body RefreshAppUserAuthReq authReq,
            @Header("Health-Code") String healthCode);

    //this is the synchronous method
    //使用华为账号和手机号登录
    @POST("authservice/v1/auth/mobileSignInWithHwAccount")
    Call<UserSessionInfo> mobileSignInWithHwAccountCall(@Body HWMobileSignIn hwMobileSignIn);

    //使用华为账号登录
    @POST("authservice/v1/auth/hwAccountSignIn")
    Call<UserSessionInfo> hwAccountSignInCall(@Body HWSignIn hwSignIn);

    //使用手机号登录
    @POST("authservice/v1/auth/mobileSignIn")
    Call<UserSessionInfo> mobileSignInCall(@Body MobileSignIn mobileSignIn);

}
