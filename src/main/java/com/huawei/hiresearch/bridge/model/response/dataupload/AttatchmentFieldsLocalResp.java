/*
 * Response envelope whose payload is a list of AttatchmentFieldLocalInfo entries, alongside the
 * status code, messages and success flag of HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.common.model.metadata.AttatchmentFieldLocalInfo;

import java.util.List;

public class AttatchmentFieldsLocalResp extends HttpMessageDataResponse<List<AttatchmentFieldLocalInfo>> {

    public AttatchmentFieldsLocalResp() {}

    public AttatchmentFieldsLocalResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Keeps the list type of the payload and returns this as AttatchmentFieldsLocalResp, so
     * setting the list can be followed by further chained calls.
     */
    @Override
    public AttatchmentFieldsLocalResp setData(List<AttatchmentFieldLocalInfo> _data) {
        super.setData(_data);
        return this;
    }

    /**
     * Sets the list payload and all four status values at once, with the data given first.
     */
    public AttatchmentFieldsLocalResp(List<AttatchmentFieldLocalInfo> _data, int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_data, _code, _msg, _errorMsg, _success);
    }
}
