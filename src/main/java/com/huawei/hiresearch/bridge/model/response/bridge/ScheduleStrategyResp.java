/*
 * Response envelope whose data is ScheduleStrategyInfos; status fields pass unchanged to
 * HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.ScheduleStrategyInfos;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class ScheduleStrategyResp extends HttpMessageDataResponse<ScheduleStrategyInfos> {

    public ScheduleStrategyResp() {}

    public ScheduleStrategyResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns ScheduleStrategyResp so setData can be chained without a cast back from the base
     * class.
     */
    @Override
    public ScheduleStrategyResp setData(ScheduleStrategyInfos _data) {
        super.setData(_data);
        return this;
    }
}
