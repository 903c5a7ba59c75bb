/*
 * Forwards verification-code and presigned-URL requests to two injected services: sending and
 * checking codes go to CommonService, and URL lookup by article id and type goes to BridgeService.
 * Each method returns the service's Observable unchanged and keeps no state beyond the two service
 * references.
 */
package com.huawei.hiresearch.bridge.provider;

import android.content.Context;

import com.huawei.hiresearch.bridge.model.common.MobileInfo;
import com.huawei.hiresearch.bridge.model.common.VerificationCodeInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.PresignConstrainedUrlInfoResp;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.service.CommonService;
import com.huawei.hiresearch.common.annotation.SignatureTrace;
import com.huawei.hiresearch.common.aspect.SignatureVerify;

import io.reactivex.Observable;

/**
 * Common Operation(identifying code and mobile).
 */
public class CommonProvider extends SignatureVerify {
    /**
     * Both services are final and set once in the constructor; the Context is handed only to the
     * SignatureVerify base.
     */
    private final CommonService commonService;
    private final BridgeService bridgeService;

    public CommonProvider(Context context, CommonService commonService, BridgeService bridgeService) {
        super(context);
        this.commonService = commonService;
        this.bridgeService = bridgeService;
    }

    /**
     * 发送验证码.
     *
     * @param mobileInfo 手机信息
     * @return Observable<HttpMessageResponse>.
     */
    @SignatureTrace
    public Observable<HttpMessageResponse> sendVerificationCode(MobileInfo mobileInfo) {
        // The MobileInfo is passed on as given, with no null check here.
        return commonService.sendVerificationCode(mobileInfo);
    }

    /**
     * 校验验证码.
     *
     * @param verificationCodeInfo 验证码信息
     * @return Observable<HttpMessageResponse>.
     */
    @SignatureTrace
    public Observable<HttpMessageResponse> checkVerificationCode(VerificationCodeInfo verificationCodeInfo) {
        // Checking uses the same CommonService as sending, with the code info passed through
        // unchanged.
        return commonService.checkVerificationCode(verificationCodeInfo);
    }

    /**
     * 获取预签名的对象链接.
     *
     * @param articleId 文章id
     * @param type 类型
     * @return Observable<PresignConstrainedUrlInfoResp>.
     */
    @SignatureTrace
    public Observable<PresignConstrainedUrlInfoResp> getPresignConstrainedObjectURL(
            String articleId, String type) {
        // Both strings are forwarded as given, with no null or empty check here.
        return bridgeService.getPresignConstrainedObjectURL(articleId, type);
    }
}
