/*
 * Response wrapper whose data payload is a list of BloodSugarData; each constructor passes its
 * arguments straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.health.BloodSugarData;
import com.huawei.hiresearch.common.model.response.MessageDataResponse;

import java.util.List;

/**
 * 血糖
 */
public class BloodSugarDataResp extends MessageDataResponse<List<BloodSugarData>> {

    public BloodSugarDataResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as BloodSugarDataResp rather than the base type, so calls can be
     * chained, e.g. new BloodSugarDataResp().setData(list).
     */
    public BloodSugarDataResp setData(List<BloodSugarData> data){
        super.setData(data);
        return this;
    }

    public BloodSugarDataResp() {
    }

    public BloodSugarDataResp(List<BloodSugarData> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
