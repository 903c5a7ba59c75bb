/*
 * Response wrapper whose payload is a list of HwProfessionalSleepTotal records; status code, code,
 * message and success come from HttpMessageDataResponse.
 */
package com.huawei.hiresearch.health.model.sportshealth.response;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.health.model.sportshealth.HwProfessionalSleepTotal;

import java.util.List;

/**
 * 文件名称：HwProfessionalSleepTotalResp
 * 功能描述：ProfessionalSleepTotal请求响应实体类
 */
public class HwProfessionalSleepTotalResp extends HttpMessageDataResponse< List<HwProfessionalSleepTotal>> {
    public HwProfessionalSleepTotalResp() {
    }

    /**
     * Passes no payload; use setData to attach one.
     */
    public HwProfessionalSleepTotalResp(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }


    /**
     * Returns this narrowed to HwProfessionalSleepTotalResp, so a chained call keeps the subclass
     * type.
     */
    @Override
    public HwProfessionalSleepTotalResp setData(List<HwProfessionalSleepTotal> data) {
        super.setData(data);
        return this;
    }

    public HwProfessionalSleepTotalResp(List<HwProfessionalSleepTotal> data, int statusCode, String code, String message, Boolean success) {
        super(data, statusCode, code, message, success);
    }


}
