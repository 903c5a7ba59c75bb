/*
 * Loads the banner article list for AppConfig.projectCode from the research SDK's ArticleProvider
 * and keeps the last successful response in shared preferences as JSON. init must run first: it
 * registers the research project if needed, gets the article provider and creates the article list
 * that the display methods reuse. A successful load both caches and shows the articles. A failed
 * response is rebuilt into a BannerResp for showBanner, and a thrown error shows only its message
 * as the banner title. showCachedBanners replays the cached JSON through the same display path, or
 * tells the view the banner is empty.
 */
package com.study.vascular.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.response.bridge.BannerResp;
import com.huawei.hiresearch.research.ResearchManager2;
import com.huawei.hiresearch.research.config.ResearchConfig;
import com.huawei.hiresearch.research.provider.ArticleProvider;
import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.i.d.contract.BannerPresenter;
import com.study.vascular.i.d.contract.BannerView;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BannerPresenter2 extends BannerPresenter {

    private ArticleProvider articleProvider;
    /**
     * The list object is created once in init and only its contents change, so the view receives
     * the same list instance on every display.
     */
    private List<ArticleInfo> articles;

    private void showArticles(BannerResp resp) {
        if (view == null) {
            return;
        }
        ArticleInfos articleInfos = resp.getData();
        // Clearing before addAll makes a reload replace the list rather than append to it. A
        // response with 3 articles after one with 5 leaves exactly 3.
        articles.clear();
        articles.addAll(articleInfos.getArticleList());
        view.showArticles(articles);
    }

    /**
     * Initializes and registers the project only when the singleton is missing or has no manager
     * for this code, so repeated calls do nothing once the project exists.
     */
    private void initResearch(String projectCode) {
        if (ResearchManager2.getInstance() == null || ResearchManager2.getInstance()
                .getResearchManager(projectCode) == null) {
            ResearchManager2.init(Utils.getApp());
            ResearchManager2.getInstance()
                    .addStudyProject(new ResearchConfig(projectCode));
        }
    }

    private void showNoData(int statusCode, String code, String message, Boolean success) {
        if (view == null) {
            return;
        }
        LogUtils.i(TAG, "noData code:" + code + "---message:" + message);
        // Builds a new BannerResp from the failed response's status fields. String.valueOf turns a
        // null code into the text "null".
        view.showBanner(new BannerResp(statusCode, String.valueOf(code), message, success));
    }

    private void showError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.showBannerTitle(throwable.getMessage());
    }

    @Override
    public void loadBanner(int bannerType) {
        addDisposable(
                articleProvider.getBannerList2()
                        .subscribe(resp -> {
                            if (resp.getSuccess()) {
                                // The whole response is serialized, not just its articles, so
                                // showCachedBanners can rebuild a BannerResp and pass it to
                                // showArticles unchanged.
                                SpUtils.putString("request_banner",
                                        new Gson().toJson(resp));
                                showArticles(resp);
                            } else {
                                showNoData(resp.getStatusCode(), resp.getCode(), resp.getMessage(),
                                        resp.getSuccess());
                            }
                        }, throwable -> showError(throwable)));
    }

    @Override
    public void showCachedBanners() {
        final Type type = new TypeToken<BannerResp>() {
        }.getType();
        String cacheData = SpUtils.getString("request_banner", "");
        LogUtils.i(TAG, "cacheData:" + cacheData);
        // An empty string is the default when nothing has been cached, so only a non-empty value
        // is parsed.
        if (!cacheData.isEmpty()) {
            showArticles(new Gson().fromJson(cacheData, type));
        } else {
            if (view == null) {
                return;
            }
            view.onBannerEmpty();
        }
    }

    @Override
    public void init() {
        initResearch(AppConfig.projectCode);
        // Depends on initResearch having registered the project on the line above.
        articleProvider = ResearchManager2.getInstance(AppConfig.projectCode).getArticleProvider();
        BridgeManager2.getInstance(AppConfig.projectCode).getCommonProvider();
        new ArrayList<>(0);
        new ArrayList<>(0);
        new ArrayList<>(0);
        articles = new ArrayList<>(0);
        new ArrayList<>(0);
    }
}
