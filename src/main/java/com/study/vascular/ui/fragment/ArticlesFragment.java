/*
 * Shows a paged list of articles of one type in a RecyclerView and opens the tapped article in a
 * web view. The type comes from the arguments set by newInstance, and readArguments also creates
 * the presenter and adapter, which onCreateView registers and initView attaches. Pages are
 * requested from the presenter with the current page number, and the results come back through
 * showPage, showError or onLoadComplete. Each row loads a thumbnail: online it first asks the
 * bridge's common provider for a presigned URL, offline it uses the article's own URL.
 */
package com.study.vascular.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.bridge.PresignConstrainedUrlInfo;
import com.huawei.hiresearch.bridge.provider.CommonProvider;
import com.makeramen.roundedimageview.RoundedImageView;
import com.study.common.http.ErrorMsg;
import com.study.common.log.LogUtils;
import com.study.common.statistics.StatisticsReporter;
import com.study.vascular.R;
import com.study.vascular.base.ListFragment;
import com.study.vascular.i.d.contract.PagedListPresenter;
import com.study.vascular.i.d.contract.PagedListView;
import com.study.vascular.presenter.ArticlePresenter;
import com.study.vascular.ui.activity.CustomWebViewActivity;
import com.study.vascular.ui.recycler.ListItemDecoration;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.ImageLoader;
import com.study.vascular.utils.NetworkUtils;

import java.util.List;

public class ArticlesFragment extends ListFragment<ArticleInfo> implements PagedListView<ArticleInfo>{

    /**
     * Created in readArguments and registered in onCreateView, so readArguments must have run
     * before the view is created.
     */
    private PagedListPresenter presenter;
    /**
     * Article category passed to every loadPage and refreshPage call; it is 0 when the arguments
     * lack it.
     */
    private int type;

    public static ArticlesFragment newInstance(int type) {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Binds an ArticleInfo to a row: the title text plus a rounded thumbnail loaded
     * asynchronously.
     */
    private class ArticleAdapter extends BaseQuickAdapter<ArticleInfo, BaseViewHolder> {

        private CommonProvider provider;

        ArticleAdapter(int layoutResId, @Nullable List<ArticleInfo> data) {
            super(layoutResId, data);
            // One provider per adapter, obtained from the bridge manager for the app version.
            provider = BridgeManager2.getInstance(AppConfig.appVersion).getCommonProvider();

        }

        /**
         * Requests a presigned URL for the article's "thumbnail" object. A successful response
         * loads that URL, while an unsuccessful response or an error sets the default article
         * icon.
         */
        private void loadThumbnail(String articleId, ImageView imageView, String cacheKey) {
            provider.getPresignConstrainedObjectURL(articleId, "thumbnail")
                    .subscribe(response -> {
                        if (response.getSuccess()) {
                            PresignConstrainedUrlInfo infoResp = response.getData();
                            loadImage(infoResp.getUrl(), imageView, cacheKey);
                        } else {
                            imageView.setImageResource(R.drawable.icon_article_default);
                        }
                    }, throwable -> {
                        imageView.setImageResource(R.drawable.icon_article_default);
                    });
        }

        /**
         * Both the online and the offline path end here with the same cache key for the article.
         */
        private void loadImage(String url, ImageView imageView, String cacheKey) {
            ImageLoader.load(mActivity, url, R.drawable.icon_article_image, R.drawable.icon_article_default, cacheKey).into(imageView);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleInfo item) {
            helper.setText(R.id.tv_article_title, item.getTitle());

            RoundedImageView ivImage = helper.getView(R.id.iv_article_image);
            String articleId = item.getArticleId();
            // Per-article key: article id "42" gives "42thumbnail", used for both the presigned
            // URL and the plain URL.
            String cacheKey = articleId + "thumbnail";
            if (NetworkUtils.isNetworkAvailable()) {
                loadThumbnail(articleId, ivImage, cacheKey);
            } else {
                loadImage(item.getUrl(), ivImage, cacheKey);
            }
        }
    }

    /**
     * The VIEW_CONTENT statistics event with the article's type and id is sent only for a non-null
     * item, before the web view opens with the title, the URL and 1.
     */
    @Override
    protected void onItemClick(ArticleInfo item, int position) {
        super.onItemClick(item, position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ARTICLE_TYPE", item.getType());
            bundle.putString("ARTICLE_ID", item.getArticleId());
            StatisticsReporter.getInstance()
                    .postEventWithBundle("VIEW_CONTENT", bundle);
        }
        CustomWebViewActivity.start(getContext(), item.getTitle(), item.getUrl(), 1);
    }


    @Override
    public void showError(ErrorMsg error) {
        hideLoading();
        showLoadError(error);
    }

    @Override
    public void onLoadComplete() {
        hideLoading();
        finishLoad();
        NetworkUtils.showNetworkError(getActivity());
    }

    @Override
    public void showPage(List<ArticleInfo> list, boolean hasMore) {
        hideLoading();
        setPageData(list, hasMore);
    }

    @Override
    public void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Drawable drawable = getActivity().getDrawable(R.drawable.list_divider);
        mRecyclerView.addItemDecoration(new ListItemDecoration(getActivity(), drawable));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is registered before the base class builds the view.
        registerPresenter(presenter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadData() {
        // Offline, no request is made: loading state is ended and the network error notice is
        // shown instead.
        if (NetworkUtils.isNetworkAvailable()) {
            presenter.loadPage(type, mPage);
        } else {
            hideLoading();
            finishLoad();
            NetworkUtils.showNetworkError(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        // prepareRefresh runs before either call reads mPage.
        prepareRefresh();
        if (NetworkUtils.isNetworkAvailable()) {
            presenter.loadPage(type, mPage);
        } else {
            // Offline, the presenter's refreshPage is used in place of loadPage.
            presenter.refreshPage(type, mPage);
        }
    }


    @Override
    public void readArguments(Bundle bundle) {
        // Without arguments, type keeps its default of 0.
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
        LogUtils.i(TAG, "type:" + type);
        presenter = new ArticlePresenter();
        // The adapter wraps mDataList from the list base class.
        mAdapter = new ArticleAdapter(R.layout.item_article, mDataList);
    }
}
