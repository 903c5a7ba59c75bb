/*
 * Response envelope whose data is an Avatar; status fields go to HttpMessageDataResponse
 * unchanged.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.personal.Avatar;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class AvatarResp extends HttpMessageDataResponse<Avatar> {

    public AvatarResp() {}

    public AvatarResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Covariant return keeps fluent calls typed as AvatarResp instead of the base class.
     */
    @Override
    public AvatarResp setData(Avatar _data) {
        super.setData(_data);
        return this;
    }
}
