/*
 * Response envelope whose data is ArticleInfos; the constructor passes code, msg, errorMsg and
 * success up to HttpMessageDataResponse.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class ArticleInfoResp extends HttpMessageDataResponse<ArticleInfos> {

    public ArticleInfoResp() {}

    public ArticleInfoResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Overridden only to return ArticleInfoResp, so chained calls keep the subtype.
     */
    @Override
    public ArticleInfoResp setData(ArticleInfos _data) {
        super.setData(_data);
        return this;
    }
}
