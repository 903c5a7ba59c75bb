/*
 * Response envelope whose data is a JoinInfo; status fields go to HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.JoinInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class JoinInfoResp extends HttpMessageDataResponse<JoinInfo> {

    public JoinInfoResp() {}

    public JoinInfoResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Overridden only for the narrower return type, so chained calls stay typed as JoinInfoResp.
     */
    @Override
    public JoinInfoResp setData(JoinInfo _data) {
        super.setData(_data);
        return this;
    }
}
