/*
 * Response wrapper whose data payload is a list of SportSumData; each constructor passes its
 * arguments straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.common.model.sport.SportSumData;

import java.util.List;

/**
 * 运动统计类数据
 */
public class SportSumDataResp extends MessageDataResponse<List<SportSumData>> {

    public SportSumDataResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as SportSumDataResp rather than the base type, so calls can be chained,
     * e.g. new SportSumDataResp().setData(list).
     */
    public SportSumDataResp setData(List<SportSumData> data){
        super.setData(data);
        return this;
    }

    public SportSumDataResp() {
    }

    public SportSumDataResp(List<SportSumData> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
