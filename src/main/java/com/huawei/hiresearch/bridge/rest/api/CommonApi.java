/*
 * Declares the common-service POST endpoints for requesting temporary credentials through an
 * assume-role call and for sending and checking SMS verification codes. Each returns an RxJava
 * Observable, so the request runs when something subscribes.
 */
package com.huawei.hiresearch.bridge.rest.api;

import com.huawei.hiresearch.bridge.model.common.AssumeRoleInfo;
import com.huawei.hiresearch.bridge.model.common.AssumeRoleReq;
import com.huawei.hiresearch.bridge.model.common.MobileInfo;
import com.huawei.hiresearch.bridge.model.common.VerificationCodeInfo;
import com.huawei.hiresearch.bridge.model.response.base.MessageResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every request object goes out as the JSON or other converter-encoded body of a POST; the two SMS
 * calls reply only with a MessageResponse.
 */
public interface CommonApi {

    /**
     * 获取临时授权信息
     *
     * @param assumeRoleInfo 授权请求
     * @return 授权信息
     */
    @POST("commonservice/v1/common/sts/assumeRole")
    Observable<AssumeRoleInfo> assumeRole(@Body AssumeRoleReq assumeRoleInfo);

    /**
     * 请求验证码
     *
     * @param mobileVerificationInfo 手机号信息
     * @return 成功消息
     */
    @POST("commonservice/v1/common/sms/sendVerificationCode")
    Observable<MessageResponse> sendVerificationCode(@Body MobileInfo mobileVerificationInfo);

    /**
     * 校验验证码
     *
     * @param vcInfo 验证码信息
     * @return 成功消息
     */
    @POST("commonservice/v1/common/sms/checkVerificationCode")
    Observable<MessageResponse> checkVerificationCode(@Body VerificationCodeInfo vcInfo);
}
