/*
 * Exposes article-feed requests for one project as RxJava observables. The constructor looks up
 * the BridgeManager for the project code and keeps its BridgeService in a final field. Every
 * public method forwards straight to that service, passing paging values or an article type where
 * needed. Each public method is marked @SignatureTrace, and the class passes the context up to
 * SignatureVerify.
 */
package com.huawei.hiresearch.research.provider;

import android.content.Context;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.response.bridge.ArticleInfoResp;
import com.huawei.hiresearch.bridge.model.response.bridge.BannerResp;
import com.huawei.hiresearch.bridge.model.response.bridge.SingleArticleInfoResp;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.common.annotation.SignatureTrace;
import com.huawei.hiresearch.common.aspect.SignatureVerify;
import com.huawei.hiresearch.common.model.PageInfo;

import io.reactivex.Observable;

/**
 * 资讯数据的Provider
 */
public class ArticleProvider extends SignatureVerify {
    /**
     * bridgeService
     */
    private final BridgeService bridgeService;

    /**
     * projectCode
     */
    private final String projectCode;

    /**
     * bridgeManager
     */
    private final BridgeManager bridgeManager;

    /**
     * 构造方法
     *
     * @param ctx 上下文
     * @param projectCode projectCode
     */
    public ArticleProvider(Context ctx, String projectCode) {
        super(ctx);
        this.projectCode = projectCode;

        // The service is fetched once and stored, so every later call on this instance goes to
        // that same service object.
        bridgeManager = BridgeManager2.getInstance(projectCode);
        bridgeService = bridgeManager.getBridgeService();
    }

    /**
     * 获取资讯列表
     *
     * @param info 分页信息
     * @return observable
     */
    @SignatureTrace
    public Observable<ArticleInfoResp> getArticleList(PageInfo info) {
        // Null takes the place of the article type that the overload below passes explicitly. A
        // null info throws NullPointerException before any request is made.
        return bridgeService.getArticleList(info.getPageSize(), info.getCurrentPage(), null);
    }

    /**
     * 获取资讯列表
     *
     * @param info 分页信息
     * @param articleType 资讯类型
     * @return observable
     */
    @SignatureTrace
    public Observable<ArticleInfoResp> getArticleList(PageInfo info, String articleType) {
        return bridgeService.getArticleList(info.getPageSize(), info.getCurrentPage(), articleType);
    }

    /**
     * 获取引导页轮播
     *
     * @return observable
     */
    @SignatureTrace
    public Observable<ArticleInfoResp> getBannerList() {
        return bridgeService.getBannerList();
    }

    /**
     * 获取引导页轮播
     *
     * @return observable
     */
    @SignatureTrace
    public Observable<BannerResp> getBannerList2() {
        // Same request shape as getBannerList, but the response is typed as BannerResp rather than
        // ArticleInfoResp.
        return bridgeService.getBannerList2();
    }

    /**
     * 获取资讯弹窗消息
     *
     * @return observable
     */
    @SignatureTrace
    public Observable<SingleArticleInfoResp> getDialogArticle() {
        return bridgeService.getDialogArticle();
    }
}
