/*
 * Forwards personal-information calls to BridgeService: it fetches the avatar upload address,
 * reads the user's profile and saves a PersonalInfo. Each returns the service's Observable
 * unchanged, so nothing is cached or transformed here.
 */
package com.huawei.hiresearch.bridge.provider;

import android.content.Context;

import com.huawei.hiresearch.bridge.model.personal.PersonalInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.AvatarResp;
import com.huawei.hiresearch.bridge.model.response.bridge.PersonalInfoResp;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.common.aspect.SignatureVerify;

import io.reactivex.Observable;

/**
 * PersonalInfomationProvider 获取个人信息、上传个人信息
 */
public class PersonalInfomationProvider extends SignatureVerify {
    private final BridgeService bridgeService;

    /**
     * The context is handed to SignatureVerify and the service is stored. Neither argument is
     * checked for null here, so a null service fails only on the first call, with a
     * NullPointerException.
     */
    public PersonalInfomationProvider(Context context, BridgeService bridgeService) {
        super(context);
        this.bridgeService = bridgeService;
    }

    /**
     * 获取头像上传地址
     *
     * @return 头像上传地址
     */
    public Observable<AvatarResp> getAvatarUploadUrl() {
        return bridgeService.getAvatarUploadUrl();
    }

    /**
     * 获取个人信息
     *
     * @return 个人信息
     */
    public Observable<PersonalInfoResp> getUserInfo() {
        return bridgeService.getUserInfo();
    }

    /**
     * 保存用户信息
     * @param personalInfo 个人信息
     * @return 保存结果
     */
    public Observable<HttpMessageResponse> saveUserInfo(PersonalInfo personalInfo) {
        // The PersonalInfo is forwarded as given, and the returned HttpMessageResponse carries the
        // save result.
        return bridgeService.saveUserInfo(personalInfo);
    }
}
