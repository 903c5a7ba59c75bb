/*
 * Wraps the common API's verification-code and temporary-credential endpoints in Observables that
 * report server failures as response objects instead of errors. Each method calls one CommonApi
 * endpoint and maps a successful reply into a response marked successful. A BridgeServiceException
 * becomes a response carrying its status code, error code and message, with success false; any
 * other error still propagates. The API client is obtained through getClientWithInterceptors,
 * whereas AuthenticationService uses getClient.
 */
package com.huawei.hiresearch.bridge.service;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.bridge.model.common.AssumeRoleReq;
import com.huawei.hiresearch.bridge.model.common.MobileInfo;
import com.huawei.hiresearch.bridge.model.common.VerificationCodeInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.common.AssumeRoleResp;
import com.huawei.hiresearch.bridge.rest.ApiClient;
import com.huawei.hiresearch.bridge.rest.api.CommonApi;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.huawei.hiresearch.bridge.util.DefaultTransformer;
import com.huawei.hiresearch.common.log.Logger;

import io.reactivex.Observable;

/**
 * 类描述：公共服务服务类，与{@link CommonApi} 相对应
 */
public class CommonService {
    private static final String TAG = "CommonService";

    /**
     * Stays null if the constructor receives a null ApiClient; every method calls it without a
     * check.
     */
    private CommonApi commonApi = null;

    public CommonService(@NonNull ApiClient apiClientProvider) {
        if (apiClientProvider != null){
            this.commonApi =  apiClientProvider.getClientWithInterceptors(CommonApi.class);
        }
    }


    /**
    * 描述: 发送手机验证码
    * @param mobileInfo 手机信息
    * @return 返回这个请求的是否成功
    **/
    public Observable<HttpMessageResponse> sendVerificationCode(final MobileInfo mobileInfo) {
        // The server's code and message are copied into a fresh response flagged true, so callers
        // read one response type for both outcomes.
        return commonApi
                .sendVerificationCode(mobileInfo)
                .flatMap(messageResponse ->
                    Observable.just(new HttpMessageResponse(messageResponse.getCode(), messageResponse.getMessage(), true)).cache()
                    )
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "sendVerificationCode", "sendVerificationCode failed.", throwable);
                    if (throwable instanceof BridgeServiceException){
                        BridgeServiceException exception = (BridgeServiceException) throwable;
                        return Observable.just(new HttpMessageResponse(exception.getStatusCode(), exception.getCode(), exception.getMessage(), false)).cache();
                    }
                    return Observable.error(throwable);
                })
                .compose(new DefaultTransformer<>());
    }


    /**
    * 描述: 验证登录验证码
    * @param verificationCodeInfo 验证码信息
    * @return 返回这个请求的是否成功
    **/
    public Observable<HttpMessageResponse> checkVerificationCode(final VerificationCodeInfo verificationCodeInfo) {
        // Same pattern as sendVerificationCode; only the endpoint and log text differ.
        return commonApi
                .checkVerificationCode(verificationCodeInfo)
                .flatMap(messageResponse ->
                        Observable.just(new HttpMessageResponse(messageResponse.getCode(), messageResponse.getMessage(), true)).cache()
                )
                .onErrorResumeNext(throwable->{
                    Logger.e(TAG, "checkVerificationCode", "checkVerificationCode failed.", throwable);
                    if (throwable instanceof BridgeServiceException){
                        BridgeServiceException exception = (BridgeServiceException) throwable;
                        return Observable.just(new HttpMessageResponse(exception.getStatusCode(), exception.getCode(), exception.getMessage(), false)).cache();
                    }
                    return Observable.error(throwable);
                })
                .compose(new DefaultTransformer<>());
    }


    /**
     * 描述: 获得临时密钥
     * @param assumeRoleReq 角色信息
     * @return 返回AssumeRoleResp，包含临时密钥
     **/
    public Observable<AssumeRoleResp> getAssumeRole(final AssumeRoleReq assumeRoleReq) {
        // The returned credential object is placed in the response's data. Unlike the other two
        // methods, failures here are converted without logging.
        return commonApi
                .assumeRole(assumeRoleReq)
                .flatMap(assumeRoleInfo ->
                        Observable.just(new AssumeRoleResp().setData(assumeRoleInfo)).cache()

                    )
                .onErrorResumeNext(throwable -> {
                        // Non-service errors, such as those thrown before any server reply, reach
                        // the subscriber's error path unchanged.
                        if (throwable instanceof BridgeServiceException){
                        BridgeServiceException exception = (BridgeServiceException) throwable;
                        return Observable.just(new AssumeRoleResp(exception.getStatusCode(), exception.getCode(),  exception.getMessage(), false)).cache();
                    }
                    return Observable.error(throwable);
                })
                .compose(new DefaultTransformer<>());
    }


}
