/*
 * Response wrapper whose data payload is a list of Spo2Data; each constructor passes its arguments
 * straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.health.Spo2Data;
import com.huawei.hiresearch.common.model.response.MessageDataResponse;

import java.util.List;

/**
 * Spo2类应答
 */
public class Spo2DataResp  extends MessageDataResponse<List<Spo2Data>> {
    public Spo2DataResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as Spo2DataResp rather than the base type, so calls can be chained, e.g.
     * new Spo2DataResp().setData(list).
     */
    public Spo2DataResp setData(List<Spo2Data> data){
        super.setData(data);
        return this;
    }

    public Spo2DataResp() {
    }

    public Spo2DataResp(List<Spo2Data> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
