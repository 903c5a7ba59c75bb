/*
 * Response wrapper for a list of HwMotionPathDetailInfo path records; every constructor hands its
 * arguments straight to HttpMessageDataResponse.
 */
package com.huawei.hiresearch.health.model.sportshealth.response;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.health.model.sportshealth.HwMotionPathDetailInfo;

import java.util.List;

/**
 * 文件名称：HwMotionPathDetailResp
 * 功能描述：HwMotionPathDetailInfo 请求响应类
 */
public class HwMotionPathDetailResp extends HttpMessageDataResponse< List<HwMotionPathDetailInfo>> {
    public HwMotionPathDetailResp() {
    }

    public HwMotionPathDetailResp(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }


    /**
     * Hands storage to the parent and returns this as the subclass type, so chained calls stay
     * typed.
     */
    @Override
    public HwMotionPathDetailResp setData(List<HwMotionPathDetailInfo> data) {
        super.setData(data);
        return this;
    }


    /**
     * The payload comes first here, ahead of the status fields that the shorter constructor takes
     * alone.
     */
    public HwMotionPathDetailResp(List<HwMotionPathDetailInfo> data, int statusCode, String code, String message, Boolean success) {
        super(data, statusCode, code, message, success);
    }
}
