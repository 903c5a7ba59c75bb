/*
 * Manages a user's part in a study by forwarding to injected services. It joins by one of three
 * request kinds, checks consent through AuthenticationService, fetches and signs informed
 * consents, uploads or binds account info and a device token, and quits. Every method except
 * isConsented returns the BridgeService Observable as is, and join returns null for a request kind
 * it does not recognise.
 */
package com.huawei.hiresearch.bridge.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.bridge.BindHwAccountInfo;
import com.huawei.hiresearch.bridge.model.bridge.HWJoinInfo;
import com.huawei.hiresearch.bridge.model.bridge.HWMobileJoinIn;
import com.huawei.hiresearch.bridge.model.bridge.JoinReq;
import com.huawei.hiresearch.bridge.model.bridge.MobileJoinInfo;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.JoinInfoResp;
import com.huawei.hiresearch.bridge.model.response.consent.InformedConsentResp;
import com.huawei.hiresearch.bridge.service.AuthenticationService;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.service.CommonService;
import com.huawei.hiresearch.common.annotation.SignatureTrace;
import com.huawei.hiresearch.common.aspect.SignatureVerify;

import io.reactivex.Observable;

import java.util.List;

/**
 * 研究项目管理提供者
 */
public class StudyProjectProvider extends SignatureVerify {
    private final AuthenticationService authenticationService;
    private final CommonService commonService;
    private final BridgeService bridgeService;

    /**
     * The context goes to SignatureVerify, and the three services are stored for the methods
     * below.
     */
    public StudyProjectProvider(Context context, AuthenticationService authenticationService,
        CommonService commonService, BridgeService bridgeService) {
        super(context);
        this.authenticationService = authenticationService;
        this.commonService = commonService;
        this.bridgeService = bridgeService;
    }

    /**
     * 加入研究项目
     *
     * @param joinReq 加入请求
     * @return 加入结果
     */
    @SignatureTrace
    public Observable<JoinInfoResp> join(JoinReq joinReq) {
        // Dispatches on the runtime subtype of joinReq. Each subtype is cast and routed to its own
        // BridgeService join call, and the first matching instanceof branch wins.
        if (joinReq instanceof MobileJoinInfo) {
            return bridgeService.joinByMobile((MobileJoinInfo) joinReq);
        } else if (joinReq instanceof HWJoinInfo) {
            return bridgeService.joinByHwAccount((HWJoinInfo) joinReq);
        } else if (joinReq instanceof HWMobileJoinIn) {
            return bridgeService.joinByHwMobileAccount((HWMobileJoinIn) joinReq);
        }
        // This line is reached when joinReq is null or a JoinReq subtype other than the three
        // above. The caller then gets null instead of an Observable, so subscribing to it directly
        // would throw a NullPointerException.
        return null;
    }

    /**
     * 查询当前登录用户是否已同意加入该项目
     *
     * @return 校验结果
     */
    @SignatureTrace
    public synchronized boolean isConsented() {
        // Synchronized on this provider, so concurrent consent checks through the same instance
        // run one at a time. The answer itself comes entirely from AuthenticationService.
        return authenticationService.isConsented();
    }

    /**
     * 获取知情同意信息
     *
     * @return 知情同意信息
     */
    public Observable<InformedConsentResp> getInformedConsents() {
        return bridgeService.getInformedConsents();
    }

    /**
     * 上传加入的华为账号
     *
     * @param signIn 登录信息
     * @return 上传结果
     */
    @SignatureTrace
    public Observable<HttpMessageResponse> uploadHwAccountInfo(@NonNull HWSignIn signIn) {
        // signIn is marked NonNull but is not checked here; it is passed straight to the service.
        return bridgeService.uploadHwAccountInfo(signIn);
    }

    /**
     * 退出项目
     *
     * @return 退出结果
     */
    @SignatureTrace
    public Observable<HttpMessageResponse> quit() {
        return bridgeService.quit();
    }

    /**
     * 签署知情同意书
     *
     * @param informedConsents 知情同意书
     * @return 签署结果
     */
    public Observable<HttpMessageResponse> signInformedConsents(List<InformedConsent> informedConsents) {
        // The consent list is forwarded whole, and an empty or null list is not rejected at this
        // layer.
        return bridgeService.signInformedConsents(informedConsents);
    }

    /**
     * 上传设备token
     *
     * @param devicToken 设备Token
     * @return 上传结果
     */
    public Observable<HttpMessageResponse> uploadDeviceToken(String devicToken) {
        return bridgeService.uploadDeviceToken(devicToken);
    }

    /**
     * 绑定华为账号
     *
     * @param bindBody 绑定参数
     * @return 绑定结果
     */
    @SignatureTrace
    public Observable<HttpMessageResponse> bindHwAccount(BindHwAccountInfo bindBody) {
        // Forwarded unchanged, like uploadHwAccountInfo, but with a BindHwAccountInfo body.
        return bridgeService.bindHwAccount(bindBody);
    }
}
