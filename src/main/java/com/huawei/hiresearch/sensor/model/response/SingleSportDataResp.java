/*
 * Response wrapper whose data payload is a list of SingleSportData, the type produced by the sport
 * records' convert; constructors pass straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.common.model.sport.SingleSportData;

import java.util.List;

/**
 * 单次运动数据
 */
public class SingleSportDataResp extends MessageDataResponse<List<SingleSportData>> {

    public SingleSportDataResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as SingleSportDataResp rather than the base type, so calls can be
     * chained after construction.
     */
    public SingleSportDataResp setData(List<SingleSportData> data){
        super.setData(data);
        return this;
    }

    public SingleSportDataResp() {
    }

    public SingleSportDataResp(List<SingleSportData> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
