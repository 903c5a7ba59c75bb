/*
 * Response wrapper whose data payload is a list of BodyCompositionData; each constructor passes
 * its arguments straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.health.BodyCompositionData;
import com.huawei.hiresearch.common.model.response.MessageDataResponse;

import java.util.List;

/**
 * 体成分应答
 */
public class BodyCompositionResp extends MessageDataResponse<List<BodyCompositionData>> {

    /**
     * Returns this object as BodyCompositionResp rather than the base type, so calls can be
     * chained, e.g. new BodyCompositionResp().setData(list).
     */
    public BodyCompositionResp setData(List<BodyCompositionData> data){
        super.setData(data);
        return this;
    }

    public BodyCompositionResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    public BodyCompositionResp() {
    }

    public BodyCompositionResp(List<BodyCompositionData> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
