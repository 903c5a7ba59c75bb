/*
 * Response wrapper whose data payload is a list of WearDeviceInfo entries; each constructor passes
 * its arguments straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.model.bean.device.WearDeviceInfo;

import java.util.List;

/**
 * 设备的信息
 */
public class WearDeviceInfoResp  extends MessageDataResponse<List<WearDeviceInfo>> {

    public WearDeviceInfoResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as WearDeviceInfoResp rather than the base type, so calls can be
     * chained, e.g. new WearDeviceInfoResp().setData(list).
     */
    public WearDeviceInfoResp setData(List<WearDeviceInfo> data){
        super.setData(data);
        return this;
    }

    public WearDeviceInfoResp() {
    }

    public WearDeviceInfoResp(List<WearDeviceInfo> data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
