/*
 * Response envelope for banners, carrying ArticleInfos as data like ArticleInfoResp.
 */
package com.huawei.hiresearch.bridge.model.response.bridge;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;

public class BannerResp extends HttpMessageDataResponse<ArticleInfos> {

    public BannerResp() {}

    public BannerResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }

    /**
     * Returns BannerResp itself so a built response can be chained and still typed as BannerResp.
     */
    @Override
    public BannerResp setData(ArticleInfos _data) {
        super.setData(_data);
        return this;
    }
}
