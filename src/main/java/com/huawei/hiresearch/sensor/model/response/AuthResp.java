/*
 * Response wrapper whose data payload is an AuthList; each constructor passes its arguments
 * straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.sensor.model.bean.auth.AuthList;

/**
 * 应答
 */
public class AuthResp extends MessageDataResponse<AuthList> {

    public AuthResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as AuthResp rather than the base type, so calls can be chained, e.g. new
     * AuthResp().setData(list).
     */
    public AuthResp setData(AuthList data) {
        super.setData(data);
        return this;
    }

    public AuthResp() {
    }

    public AuthResp(AuthList data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
