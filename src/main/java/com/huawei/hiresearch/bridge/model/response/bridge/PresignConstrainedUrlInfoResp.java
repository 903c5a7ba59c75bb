/*
 * Response envelope whose data is a PresignConstrainedUrlInfo; status fields pass unchanged to
 * HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.PresignConstrainedUrlInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class PresignConstrainedUrlInfoResp extends HttpMessageDataResponse<PresignConstrainedUrlInfo> {

    public PresignConstrainedUrlInfoResp() {}

    public PresignConstrainedUrlInfoResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Overridden only to return PresignConstrainedUrlInfoResp, letting callers chain setData
     * without a cast back from the base class.
     */
    @Override
    public PresignConstrainedUrlInfoResp setData(PresignConstrainedUrlInfo _data) {
        super.setData(_data);
        return this;
    }
}
