/*
 * Response envelope holding one BinaryCompressResultInfo payload together with the inherited
 * status code, messages and success flag.
 */
package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.dataupload.BinaryCompressResultInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class BinaryCompressResultResp extends HttpMessageDataResponse<BinaryCompressResultInfo> {
    
    public BinaryCompressResultResp() {}

    public BinaryCompressResultResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returning this as BinaryCompressResultResp lets callers chain after setting the payload
     * without casting back from the superclass type.
     */
    @Override
    public BinaryCompressResultResp setData(BinaryCompressResultInfo _data) {
        super.setData(_data);
        return this;
    }

    /**
     * Payload-first constructor that fills data and all status values in a single call.
     */
    public BinaryCompressResultResp(BinaryCompressResultInfo _data, int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_data, _code, _msg, _errorMsg, _success);
    }
}
