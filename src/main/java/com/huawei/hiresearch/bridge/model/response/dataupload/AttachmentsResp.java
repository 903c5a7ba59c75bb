/*
 * Response envelope carrying a single BinaryDataUploadAssumedInfo payload together with the status
 * code, messages and success flag from HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.dataupload.BinaryDataUploadAssumedInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class AttachmentsResp extends HttpMessageDataResponse<BinaryDataUploadAssumedInfo> {

    public AttachmentsResp() {}

    public AttachmentsResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Typed to return AttachmentsResp itself, letting a caller set the payload and then chain more
     * calls on the concrete type.
     */
    @Override
    public AttachmentsResp setData(BinaryDataUploadAssumedInfo _data) {
        super.setData(_data);
        return this;
    }

    /**
     * Sets payload and status in one step, with the data first and then the four status arguments.
     */
    public AttachmentsResp(BinaryDataUploadAssumedInfo _data, int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_data, _code, _msg, _errorMsg, _success);
    }

}
