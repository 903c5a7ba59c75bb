/*
 * Response wrapper whose data payload is a list of SleepData; each constructor passes its
 * arguments straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.health.SleepData;
import com.huawei.hiresearch.common.model.response.MessageDataResponse;

import java.util.List;

/**
 * 睡眠类应答
 */
public class SleepDataResp  extends MessageDataResponse<List<SleepData>> {
    public SleepDataResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as SleepDataResp rather than the base type, so calls can be chained,
     * e.g. new SleepDataResp().setData(list).
     */
    public SleepDataResp setData(List<SleepData> data){
        super.setData(data);
        return this;
    }

    public SleepDataResp() {
    }

    public SleepDataResp(List<SleepData> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
