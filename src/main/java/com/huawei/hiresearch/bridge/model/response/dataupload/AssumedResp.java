/*
 * Response envelope carrying one DataUploadAssumedInfo payload alongside the status code, messages
 * and success flag held by HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.dataupload.DataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class AssumedResp extends HttpMessageDataResponse<DataUploadAssumedInfo> {

    public AssumedResp() {}

    public AssumedResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns this, typed as AssumedResp, so a caller can set the payload and keep chaining
     * without casting back from the superclass type.
     */
    @Override
    public AssumedResp setData(DataUploadAssumedInfo _data) {
        super.setData(_data);
        return this;
    }

    /**
     * Fills payload and status in one call; the argument order puts the data first, then the four
     * status values.
     */
    public AssumedResp(DataUploadAssumedInfo _data, int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_data, _code, _msg, _errorMsg, _success);
    }
}
