/*
 * Response wrapper for a switch state, where the payload type T must extend SwitchState.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.model.bean.device.SwitchState;

/**
 * 开关状态应答
 */
public class SwitchStateResp<T extends SwitchState> extends MessageDataResponse {


    public SwitchStateResp() {
    }

    /**
     * Accepts only T and returns this object typed as SwitchStateResp<T>, so calls can be chained
     * after construction.
     */
    public SwitchStateResp<T> setData(T data) {
        super.setData(data);
        return this;
    }

    public SwitchStateResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    public SwitchStateResp(T t, String returnCode, String msg, Boolean success) {
        super(t, returnCode, msg, success);
    }
}
