/*
 * Response envelope whose data is a TopicInfo; status fields go to HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.TopicInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class TopicInfoResp extends HttpMessageDataResponse<TopicInfo> {

    public TopicInfoResp() {}

    public TopicInfoResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Covariant return keeps chained calls typed as TopicInfoResp.
     */
    @Override
    public TopicInfoResp setData(TopicInfo _data) {
        super.setData(_data);
        return this;
    }
}
