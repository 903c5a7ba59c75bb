/*
 * Response wrapper whose data payload is a list of HeartRateData; each constructor passes its
 * arguments straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.health.HeartRateData;
import com.huawei.hiresearch.common.model.response.MessageDataResponse;

import java.util.List;

/**
 * 心率
 */
public class HeartRateDataResp extends MessageDataResponse<List<HeartRateData>> {

    public HeartRateDataResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as HeartRateDataResp rather than the base type, so calls can be chained,
     * e.g. new HeartRateDataResp().setData(list).
     */
    public HeartRateDataResp setData(List<HeartRateData> data){
        super.setData(data);
        return this;
    }

    public HeartRateDataResp() {
    }

    public HeartRateDataResp(List<HeartRateData> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
