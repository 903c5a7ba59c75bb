/*
 * Callbacks for showing a banner title, a banner response and a list of articles, plus a case for
 * an empty banner.
 */
package com.study.vascular.i.d.contract;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.response.bridge.BannerResp;
import com.study.vascular.base.BaseView;

import java.util.List;

public interface BannerView extends BaseView {
    void showBannerTitle(String bannerTitle);

    void onBannerEmpty();

    void showBanner(BannerResp bannerInfoList);

    void showArticles(List<ArticleInfo> articles);
}
