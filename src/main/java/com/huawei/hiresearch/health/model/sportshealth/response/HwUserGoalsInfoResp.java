/*
 * Response wrapper whose payload is the list of a user's HwUserGoalsInfo goals, with the status
 * fields kept by HttpMessageDataResponse.
 */
package com.huawei.hiresearch.health.model.sportshealth.response;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.health.model.sportshealth.HwUserGoalsInfo;

import java.util.List;

/**
 * 文件名称：HwUserGoalsInfoResp
 * 功能描述：用户目标请求响应类
 */
public class HwUserGoalsInfoResp extends HttpMessageDataResponse< List<HwUserGoalsInfo>> {
    public HwUserGoalsInfoResp() {
    }

    public HwUserGoalsInfoResp(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }


    /**
     * Overrides only the return type, handing the list to the parent and returning this for
     * chaining.
     */
    @Override
    public HwUserGoalsInfoResp setData(List<HwUserGoalsInfo> data) {
        super.setData(data);
        return this;
    }

    /**
     * Payload first, then status code, code, message and success, all passed unchanged to the
     * parent.
     */
    public HwUserGoalsInfoResp(List<HwUserGoalsInfo> data, int statusCode, String code, String message, Boolean success) {
        super(data, statusCode, code, message, success);
    }


}
