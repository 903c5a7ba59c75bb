/*
 * Response wrapper carrying a list of SportSummary entries, each pairing a date and sport type
 * with a SportUnit; the base class holds the status fields.
 */
package com.huawei.hiresearch.health.model.sportshealth.response;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.health.model.sportshealth.SportSummary;

import java.util.List;

/**
 * 文件名称：HwSportSummaryResp
 * 功能描述：SportSummary请求响应实体类
 */
public class HwSportSummaryResp extends HttpMessageDataResponse<List<SportSummary>> {
    public HwSportSummaryResp() {
    }

    public HwSportSummaryResp(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }


    /**
     * Returns the subclass type, so callers can write new HwSportSummaryResp().setData(list) and
     * keep it typed.
     */
    @Override
    public HwSportSummaryResp setData(List<SportSummary> data) {
        super.setData(data);
        return this;
    }

    public HwSportSummaryResp(List<SportSummary> data, int statusCode, String code, String message, Boolean success) {
        super(data, statusCode, code, message, success);
    }

}
