/*
 * Response envelope whose data is an UploadDataTypeCheckResultInfo; status fields pass unchanged
 * to HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.UploadDataTypeCheckResultInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class UploadDataTypeCheckResultResp extends HttpMessageDataResponse<UploadDataTypeCheckResultInfo> {

    public UploadDataTypeCheckResultResp() {}

    public UploadDataTypeCheckResultResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns UploadDataTypeCheckResultResp so setData can be chained without a cast back from the
     * base class.
     */
    @Override
    public UploadDataTypeCheckResultResp setData(UploadDataTypeCheckResultInfo _data) {
        super.setData(_data);
        return this;
    }
}
