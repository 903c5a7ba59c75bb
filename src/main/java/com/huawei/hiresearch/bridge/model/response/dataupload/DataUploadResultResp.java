/*
 * Response envelope carrying one DataUploadResultInfo payload next to the status code, messages
 * and success flag from HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.dataupload.DataUploadResultInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class DataUploadResultResp extends HttpMessageDataResponse<DataUploadResultInfo> {
    
    public DataUploadResultResp() {}

    public DataUploadResultResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Overrides only to narrow the return type, so the payload setter can be chained on a
     * DataUploadResultResp.
     */
    @Override
    public DataUploadResultResp setData(DataUploadResultInfo _data) {
        super.setData(_data);
        return this;
    }

    /**
     * Sets data and status together; data comes first, then code, message, error message and
     * success flag.
     */
    public DataUploadResultResp(DataUploadResultInfo _data, int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_data, _code, _msg, _errorMsg, _success);
    }
}
