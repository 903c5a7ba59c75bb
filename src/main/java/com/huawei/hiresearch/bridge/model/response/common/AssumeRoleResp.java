/*
 * Response envelope whose data is an AssumeRoleInfo; status fields pass unchanged to
 * HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.common;

import com.huawei.hiresearch.bridge.model.common.AssumeRoleInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class AssumeRoleResp extends HttpMessageDataResponse<AssumeRoleInfo> {

    public AssumeRoleResp() {}

    public AssumeRoleResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns AssumeRoleResp so setData can be chained without a cast back from the base class.
     */
    @Override
    public AssumeRoleResp setData(AssumeRoleInfo _data) {
        super.setData(_data);
        return this;
    }
}
