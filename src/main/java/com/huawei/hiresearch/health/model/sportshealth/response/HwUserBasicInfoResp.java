/*
 * Response wrapper for a single HwUserBasicInfo object rather than a list, unlike the other sport
 * and health response types.
 */
package com.huawei.hiresearch.health.model.sportshealth.response;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.health.model.sportshealth.HwUserBasicInfo;

/**
 * 文件名称：HwUserBasicInfoResp
 * 功能描述：用户基本信息请求响应类
 */
public class HwUserBasicInfoResp extends HttpMessageDataResponse<HwUserBasicInfo> {
    public HwUserBasicInfoResp() {
    }

    public HwUserBasicInfoResp(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }


    /**
     * Takes one profile and returns this typed as HwUserBasicInfoResp, so calls can chain.
     */
    @Override
    public HwUserBasicInfoResp setData(HwUserBasicInfo data) {
        super.setData(data);
        return this;
    }

    public HwUserBasicInfoResp(HwUserBasicInfo data, int statusCode, String code, String message, Boolean success) {
        super(data, statusCode, code, message, success);
    }


}
