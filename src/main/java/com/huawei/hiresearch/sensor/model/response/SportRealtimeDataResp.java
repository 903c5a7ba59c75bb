/*
 * Response wrapper whose data payload is a list of SportRealtimeData samples; each constructor
 * passes its arguments straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.common.model.sport.realtime.SportRealtimeData;

import java.util.List;

/**
 * 运动实时体征类数据
 */
public class SportRealtimeDataResp extends MessageDataResponse<List<SportRealtimeData>> {

    public SportRealtimeDataResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as SportRealtimeDataResp rather than the base type, so calls can be
     * chained, e.g. new SportRealtimeDataResp().setData(list).
     */
    public SportRealtimeDataResp setData(List<SportRealtimeData> data){
        super.setData(data);
        return this;
    }

    public SportRealtimeDataResp() {
    }

    public SportRealtimeDataResp(List<SportRealtimeData> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
