/*
 * Response envelope whose data is a PersonalInfo; code, msg, errorMsg and success go to the base
 * class.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.personal.PersonalInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class PersonalInfoResp extends HttpMessageDataResponse<PersonalInfo> {

    public PersonalInfoResp() {}

    public PersonalInfoResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns PersonalInfoResp rather than the base type, so setData can be chained.
     */
    @Override
    public PersonalInfoResp setData(PersonalInfo _data) {
        super.setData(_data);
        return this;
    }
}
