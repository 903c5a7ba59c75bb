/*
 * Response envelope holding one LocalUploadFileMetadata payload together with the status code,
 * messages and success flag of HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;

public class UploadFileResp extends HttpMessageDataResponse<LocalUploadFileMetadata> {
    
    public UploadFileResp() {}

    public UploadFileResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns this as UploadFileResp, so setting the payload can be chained without a cast.
     */
    @Override
    public UploadFileResp setData(LocalUploadFileMetadata _data) {
        super.setData(_data);
        return this;
    }

    /**
     * Builds the response with the metadata payload first and the four status values after it.
     */
    public UploadFileResp(LocalUploadFileMetadata _data, int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_data, _code, _msg, _errorMsg, _success);
    }
}
