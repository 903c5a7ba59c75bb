/*
 * Response wrapper whose data payload is a list of BloodPressureData; each constructor passes its
 * arguments straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.health.BloodPressureData;
import com.huawei.hiresearch.common.model.response.MessageDataResponse;

import java.util.List;

/**
 * 血压应答
 */
public class BloodPressureResp  extends MessageDataResponse<List<BloodPressureData>> {
    public BloodPressureResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as BloodPressureResp rather than the base type, so calls can be chained,
     * e.g. new BloodPressureResp().setData(list).
     */
    public BloodPressureResp setData(List<BloodPressureData> data){
        super.setData(data);
        return this;
    }

    public BloodPressureResp() {
    }

    public BloodPressureResp(List<BloodPressureData> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
