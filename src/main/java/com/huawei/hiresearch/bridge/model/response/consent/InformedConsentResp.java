/*
 * Response envelope whose payload is a list of InformedConsent records, carried next to the status
 * code, messages and success flag from HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.consent;

import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

import java.util.List;

public class InformedConsentResp extends HttpMessageDataResponse<List<InformedConsent>> {

    public InformedConsentResp() {}

    public InformedConsentResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Narrows the return type to this class, so callers can keep chaining calls on the concrete
     * response without a cast.
     */
    @Override
    public InformedConsentResp setData(List<InformedConsent> _data) {
        super.setData(_data);
        return this;
    }
}
