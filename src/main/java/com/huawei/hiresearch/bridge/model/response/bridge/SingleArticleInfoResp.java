/*
 * Response envelope for one article, carrying a single ArticleInfo rather than the ArticleInfos
 * list type.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class SingleArticleInfoResp extends HttpMessageDataResponse<ArticleInfo> {

    public SingleArticleInfoResp() {}

    public SingleArticleInfoResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns SingleArticleInfoResp so setData can be chained and keep the subtype.
     */
    @Override
    public SingleArticleInfoResp setData(ArticleInfo _data) {
        super.setData(_data);
        return this;
    }
}
