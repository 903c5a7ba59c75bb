/*
 * Loads paged article lists for a research project chosen by page id. Each successful response is
 * cached as JSON under its project code, and that cache is replayed on refresh. The constructor
 * makes sure a research manager exists for the app version before taking its article provider.
 * loadPage hits the network and writes the cache, while refreshPage reads only the cache, so a
 * refresh before any successful load just calls onLoadComplete. Both paths end in showArticles,
 * which decides whether more pages remain.
 */
package com.study.vascular.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.response.bridge.ArticleInfoResp;
import com.huawei.hiresearch.common.model.PageInfo;
import com.huawei.hiresearch.research.ResearchManager2;
import com.huawei.hiresearch.research.config.ResearchConfig;
import com.huawei.hiresearch.research.provider.ArticleProvider;
import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.i.d.contract.PagedListPresenter;
import com.study.vascular.persistence.bean.NetErrorMsg;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.WatchConstants;

import java.lang.reflect.Type;

public class ArticlePresenter extends PagedListPresenter {

    /**
     * Article provider of the manager registered for AppConfig.appVersion; assigned once in the
     * constructor.
     */
    private ArticleProvider articleProvider;

    public ArticlePresenter() {
        // Must run before the next line: the provider is looked up on the manager for the same
        // code, which initProject registers when it is absent.
        initProject(AppConfig.appVersion);
        articleProvider = ResearchManager2.getInstance(AppConfig.appVersion).getArticleProvider();
    }

    private void showArticles(int mRefreshStep, ArticleInfoResp articleInfoResp) {
        if (view == null) {
            return;
        }
        ArticleInfos articleInfos = articleInfoResp.getData();
        // More pages remain when the total exceeds the step times 7, the same 7 passed to PageInfo
        // in loadPage. For example, step 2 with a total of 15 gives 15 > 14, so true, while a
        // total of 14 gives false.
        view.showPage(articleInfos.getArticleList(),
                articleInfoResp.getData().getTotal() > mRefreshStep * 7);
    }


    private void initProject(String projectCode) {
        // Initialises and adds the project only when there is no global instance or it has no
        // manager for this code, so building the presenter again does not register the project
        // twice.
        if (ResearchManager2.getInstance() == null || ResearchManager2.getInstance().getResearchManager(projectCode) == null) {
            ResearchManager2.init(Utils.getApp());
            ResearchManager2.getInstance().addStudyProject(new ResearchConfig(projectCode));
        }
    }

    /**
     * Maps page ids 2, 3 and 4 to project codes; any other id yields null, which is then used both
     * as the request's project code and as the cache key.
     */
    private String getProjectCode(int pageId) {
        String projectCode = null;
        switch (pageId) {
            case 2 : {
                projectCode = WatchConstants.primaryToken;
                break;
            }
            case 3 : {
                projectCode = WatchConstants.secondaryToken;
                break;
            }
            case 4 : {
                projectCode = "C1iOCr5z";
                break;
            }
        }
        return projectCode;
    }

    @Override
    public void loadPage(int pageId, int mRefreshStep) {
        if (view == null) {
            return;
        }
        // The 7 here must match the multiplier in showArticles, or the has-more flag will be
        // computed wrongly.
        PageInfo pageInfo = new PageInfo(7, mRefreshStep);
        String projectCode = getProjectCode(pageId);
        addDisposable(articleProvider.getArticleList(pageInfo, projectCode)
                .subscribe((articleInfoResp) -> {
                    if (articleInfoResp.getSuccess()) {
                        // 缓存文章数据
                        String articleStr = new Gson().toJson(articleInfoResp);
                        // Stored under the project code, the same key refreshPage reads, so each
                        // project keeps its own cached list.
                        SpUtils.putString(projectCode, articleStr);
                        showArticles(mRefreshStep, articleInfoResp);
                    } else {
                        LogUtils.i(TAG, "code:" + articleInfoResp.getCode() + "---message:" + articleInfoResp.getMessage());
                        view.showError(new NetErrorMsg(false, true, Integer.parseInt(articleInfoResp.getCode()), articleInfoResp.getMessage()));
                    }
                }, (e) -> {
                    LogUtils.i(TAG, "getArticles error message:" + e.getMessage());
                    // A thrown error carries the throwable's hash code in place of a server code,
                    // and the first two flags are the reverse of the unsuccessful-response case.
                    view.showError(new NetErrorMsg(true, false, e.hashCode(), e.getMessage()));
                }));
    }

    @Override
    public void refreshPage(int pageId, int mRefreshStep) {
        if (view == null) {
            return;
        }
        // Gson needs this Type from the anonymous TypeToken subclass to rebuild the response from
        // the cached string.
        Type articleInfoType = new TypeToken<ArticleInfoResp>() {
        }.getType();
        String projectCode = getProjectCode(pageId);
        // 文章列表 项目link 不一致的情况下，需要缓存多套数据
        String objectStr = SpUtils.getString(projectCode, "");
        LogUtils.i(TAG, "cacheData:" + objectStr);
        // An empty string is the default when nothing is cached under this key; then the view is
        // only told loading finished, with no page shown.
        if (!objectStr.isEmpty()) {
            ArticleInfoResp articleInfo = new Gson().fromJson(objectStr, articleInfoType);
            showArticles(mRefreshStep, articleInfo);
        } else {
            view.onLoadComplete();
        }
    }


}
