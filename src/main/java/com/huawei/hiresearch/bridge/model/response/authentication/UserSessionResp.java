/*
 * Narrows the generic data response to UserSessionInfo content. It forwards each constructor to
 * its parent and overrides setData so chained calls keep this type.
 */
package com.huawei.hiresearch.bridge.model.response.authentication;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class UserSessionResp extends HttpMessageDataResponse<UserSessionInfo> {

    public UserSessionResp() {
        super();
    }

    /**
     * Leaves data null; the result must be set later through setData.
     */
    public UserSessionResp(int statusCode, String code, String message, Boolean isSuccess) {
        super(statusCode, code, message, isSuccess);
    }

    /**
     * Covariant return lets a call like new UserSessionResp().setData(info) be assigned straight
     * to a UserSessionResp without a cast.
     */
    @Override
    public UserSessionResp setData(UserSessionInfo data) {
        super.setData(data);
        return this;
    }

    public UserSessionResp(UserSessionInfo data, int statusCode, String code, String message, Boolean isSuccess) {
        super(data, statusCode, code, message, isSuccess);
    }
}
