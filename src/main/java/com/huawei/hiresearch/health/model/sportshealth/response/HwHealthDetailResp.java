/*
 * Response type whose data payload is a list of HwHealthDetail records, with status code, code,
 * message and success flag handled by HttpMessageDataResponse.
 */
package com.huawei.hiresearch.health.model.sportshealth.response;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.health.model.sportshealth.HwHealthDetail;

import java.util.List;

/**
 * 文件名称：HwHealthDetailResp
 * 功能描述：HwHealthDetail 请求响应类
 */
public class HwHealthDetailResp extends HttpMessageDataResponse< List<HwHealthDetail>> {
    public HwHealthDetailResp() {
    }

    public HwHealthDetailResp(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }


    /**
     * Overridden only to return this typed as HwHealthDetailResp, so calls can chain without a
     * cast.
     */
    @Override
    public HwHealthDetailResp setData(List<HwHealthDetail> data) {
        super.setData(data);
        return this;
    }

    public HwHealthDetailResp(List<HwHealthDetail> data, int statusCode, String code, String message, Boolean success) {
        super(data, statusCode, code, message, success);
    }


}
