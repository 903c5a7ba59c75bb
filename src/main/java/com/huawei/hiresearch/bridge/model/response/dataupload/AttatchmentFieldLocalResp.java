/*
 * Response envelope holding one AttatchmentFieldLocalInfo payload plus the inherited status
 * fields; AttatchmentFieldsLocalResp is the list-valued counterpart.
 */
package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.common.model.metadata.AttatchmentFieldLocalInfo;

public class AttatchmentFieldLocalResp extends HttpMessageDataResponse<AttatchmentFieldLocalInfo> {

    public AttatchmentFieldLocalResp() {}

    public AttatchmentFieldLocalResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns this as the concrete type, so assigning the payload can be chained without a cast.
     */
    @Override
    public AttatchmentFieldLocalResp setData(AttatchmentFieldLocalInfo _data) {
        super.setData(_data);
        return this;
    }

    /**
     * Builds the response with payload and status together; the payload comes first, followed by
     * code, message, error message and success flag.
     */
    public AttatchmentFieldLocalResp(AttatchmentFieldLocalInfo _data, int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_data, _code, _msg, _errorMsg, _success);
    }
}
