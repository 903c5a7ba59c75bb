/*
 * Response envelope carrying one PackagingEncrypteInfo payload beside the status code, messages
 * and success flag inherited from HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class PackagingEncrypteResp extends HttpMessageDataResponse<PackagingEncrypteInfo> {
    
    public PackagingEncrypteResp() {}

    public PackagingEncrypteResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns this as PackagingEncrypteResp, so a caller can set the payload and continue chaining
     * on the concrete type.
     */
    @Override
    public PackagingEncrypteResp setData(PackagingEncrypteInfo _data) {
        super.setData(_data);
        return this;
    }

    /**
     * Fills payload and status in one call, taking the payload first and the four status values
     * after it.
     */
    public PackagingEncrypteResp(PackagingEncrypteInfo _data, int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_data, _code, _msg, _errorMsg, _success);
    }
}
