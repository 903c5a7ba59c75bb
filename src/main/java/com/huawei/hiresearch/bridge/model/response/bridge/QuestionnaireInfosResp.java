/*
 * Response envelope whose data is QuestionnaireInfos; status fields pass unchanged to
 * HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class QuestionnaireInfosResp extends HttpMessageDataResponse<QuestionnaireInfos> {

    public QuestionnaireInfosResp() {}

    public QuestionnaireInfosResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns QuestionnaireInfosResp so setData can be chained without a cast back from the base
     * class.
     */
    @Override
    public QuestionnaireInfosResp setData(QuestionnaireInfos _data) {
        super.setData(_data);
        return this;
    }
}
