/*
 * Response wrapper whose data payload is a single UserProfileInfo rather than a list; constructors
 * pass straight to MessageDataResponse.
 */
package com.huawei.hiresearch.sensor.model.response;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.common.model.user.UserProfileInfo;

/**
 * 数据返回
 */
public class UserProfileInfoResp extends MessageDataResponse<UserProfileInfo> {

    public UserProfileInfoResp(String returnCode, String msg, Boolean success) {
        super(returnCode, msg, success);
    }

    /**
     * Returns this object as UserProfileInfoResp rather than the base type, so calls can be
     * chained, e.g. new UserProfileInfoResp().setData(info).
     */
    public UserProfileInfoResp setData(UserProfileInfo data){
        super.setData(data);
        return this;
    }

    public UserProfileInfoResp() {
    }

    public UserProfileInfoResp(UserProfileInfo data, String returnCode, String msg, Boolean success) {
        super(data, returnCode, msg, success);
    }
}
