/*
 * Shows a discovery screen: an endlessly looping, auto-advancing banner carousel of articles above
 * a tab bar whose pager holds one article list per tab. The network status view's listener calls
 * showContent, which calls loadData. loadData asks the presenter for banners, or for cached
 * banners when offline, and the presenter answers through showArticles or the error callbacks. The
 * carousel reports articles × 5000 pages and maps each page to an article by modulo. A Handler
 * message queued every 4 s moves it one page ahead; a drag cancels the message and an idle state
 * requeues it.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.bridge.PresignConstrainedUrlInfo;
import com.huawei.hiresearch.bridge.model.response.bridge.BannerResp;
import com.huawei.hiresearch.bridge.provider.CommonProvider;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.LazyLoadFragment;
import com.study.vascular.logic.apnea.ApneaNetworkView;
import com.study.vascular.logic.apnea.ApneaNetworkViewManager;
import com.study.vascular.i.d.contract.BannerPresenter;
import com.study.vascular.i.d.contract.BannerView;
import com.study.vascular.presenter.BannerPresenter2;
import com.study.vascular.ui.activity.CustomWebViewActivity;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.ImageLoader;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.ReLoginUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryFragment extends LazyLoadFragment implements BannerView, View.OnClickListener {

    @BindView(R.id.banner_viewpager)
    ViewPager bannerViewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.al_bar)
    AppBarLayout alBar;
    private ViewPager contentPager, bannerPager;
    private String[] tabTitles;
    private Map<Integer, Integer> tabTypeMap;


    /**
     * Static, so it is shared by every instance and readable from the static BannerHandler.
     * showArticles sets it to the article count × 5000; for example, 3 articles give 15000 virtual
     * pages.
     */
    private static int pageCount = 5000;
    private BannerPresenter presenter;
    private BannerPagerAdapter bannerAdapter;
    /**
     * The page last reported by onPageScrolled or set by advanceBanner; the next auto-advance
     * starts from it.
     */
    private int currentPosition;
    /**
     * Page number passed to loadBanner; nothing in this class changes it from 1.
     */
    private int currentPage = 1;
    private ApneaNetworkView statusController;
    /**
     * Receives message 1 to advance the banner; it holds the fragment only weakly.
     */
    private Handler bannerHandler = new BannerHandler(this);
    private List<ArticleInfo> articles;
    /**
     * Article index of the page last scrolled, i.e. position modulo the article count.
     */
    private int articleIndex = 0;
    /**
     * Article id → presigned image URL, filled by loadSignedImage so that recreated pages skip the
     * URL request.
     */
    private Map<String, String> imageUrlCache = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected boolean useLazyLoad() {
        return true;
    }

    @Override
    public void setupAdapter(View rootView) {
        // TabPagerAdapter sizes itself from tabTitles, so initData must already have run.
        contentPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // These look up the same views as the bound viewPager and bannerViewpager fields.
        contentPager = rootView.findViewById(R.id.view_pager);
        bannerPager = rootView.findViewById(R.id.banner_viewpager);
        ApneaNetworkViewManager manager = ApneaNetworkViewManager.create(activity);
        manager.setViewStub(rootView.findViewById(R.id.loading_view));
        // When the status view fires its listener, content is shown again and data is reloaded.
        manager.setListener(this::showContent);
        statusController = manager;
        tvTitle.setText(R.string.discover);
    }

    private void showContent() {
        alBar.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // Reverses showError: the app bar and tab pager become visible and the status view is
        // hidden.
        statusController.hide();
        loadData();
    }

    private int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    private int getTabType(int position) {
        // Unboxes the type stored in initData: tabs 0, 1, 2, 3 map to types 1, 2, 3, 4.
        return tabTypeMap.get(position);
    }


    @Override
    public void loadData() {
        // Online, it requests banner page currentPage; offline, the presenter serves cached
        // banners instead, and either path ends in showArticles or an error callback.
        if (NetworkUtils.isNetworkConnected()) {
            LogUtils.i(TAG, "loadData->加载数据");
            presenter.loadBanner(currentPage);
        } else presenter.showCachedBanners();

    }

    @Override
    public void showBannerTitle(String bannerTitle) {
        // Handles this callback as a failure: it logs the text and switches to the error state.
        LogUtils.e(TAG, "onLoadDiscoveriesError" + bannerTitle);
        showError();
    }

    private void showError() {
        alBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        statusController.show();
    }

    @Override
    public void onBannerEmpty() {
        // An empty banner result gets the error state plus the no-network tip.
        showError();
        NetworkUtils.showNoNetworkTip(activity);
    }

    @Override
    public void showArticles(List<ArticleInfo> articles) {
        this.articles = articles;
        // The first delivery builds the adapter and listeners; later ones only swap the list and
        // recompute the page count.
        if (null == bannerAdapter) {
            final int bannerCount = articles.size();
            // bannerCount is captured here and is also used by the scroll listener below.
            pageCount = bannerCount * 5000;
            bannerAdapter = new BannerPagerAdapter(articles);
            bannerPager.setAdapter(bannerAdapter);
            // The tabs are tied to the content pager only once the first articles arrive.
            tabLayout.setupWithViewPager(contentPager);
            //滑动监听
            bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // A drag cancels the pending tick so auto-advance cannot fight the finger;
                    // returning to idle queues a fresh 4 s tick.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            cancelAutoScroll();
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            scheduleAutoScroll();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // 保存当前的page
                    currentPosition = position;

                    // 需要一个偏移变量，并且在page改变时更新这个偏移值
                    final int offset = position % bannerCount;
                    if (offset != articleIndex) {
                        // 将页面变量赋值
                        articleIndex = offset;
                    }
                }
            });
            // 不止一个页面的时候才滚动
            if (bannerCount > 1) {
                // A single article never scrolls, and scheduleAutoScroll also refuses it.
                scheduleBannerStart(bannerCount);
            }
        } else {
            // Replaces the adapter's own list reference; instantiateItem takes its modulo from the
            // fragment's list, which is the same object here.
            bannerAdapter.articles = articles;
            pageCount = articles.size() * 5000;
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 延时发送开始切换动画
     */
    private void scheduleBannerStart(int bannerCount) {
        // After 400 ms it jumps without animation to the middle page, so the user can swipe both
        // ways. For example, 3 articles give 15000 / 2 = 7500, and 7500 % 3 = 0 shows the first
        // article.
        bannerViewpager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 创建之后，就直接滚动到中间位置
                bannerViewpager.setCurrentItem(bannerCount * 5000 / 2, false);
                scheduleAutoScroll();
            }
        }, 400);
    }

    /**
     * Static, with a weak reference, so a queued delayed message does not keep the fragment
     * reachable. A cleared reference just drops the message.
     */
    private static class BannerHandler extends Handler {
        private WeakReference<DiscoveryFragment> bannerRef;

        BannerHandler(DiscoveryFragment bannerView) {
            super();
            bannerRef = new WeakReference<>(bannerView);
        }

        private void advanceBanner(DiscoveryFragment fragment) {
            final int position = fragment.getCurrentPosition();
            int nextPosition;
            boolean smoothScroll;
            // On the last virtual page it jumps back to the middle without animation. For example,
            // with pageCount 15000, page 14999 goes to 7500; any other page goes forward by one
            // with animation.
            if (position == pageCount - 1) {
                LogUtils.i("AutoHandler", "to the end page" + position);
                nextPosition = pageCount / 2;
                smoothScroll = false;
            } else {
                nextPosition = position + 1;
                smoothScroll = true;
            }
            // 更新到下一个
            fragment.setCurrentPosition(nextPosition);
            // The bound pager is null after unbind, and only the stored position changes then.
            if (null != fragment.bannerViewpager) {
                fragment.bannerViewpager.setCurrentItem(nextPosition, smoothScroll);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is acted on, matching scheduleAutoScroll. The handler does not
            // requeue itself; after a smooth scroll settles to idle, the page listener queues the
            // next tick.
            if (msg.what == 1) {
                DiscoveryFragment fragment = bannerRef.get();
                if (null != fragment) {
                    advanceBanner(fragment);
                }
            }
        }
    }

    private void scheduleAutoScroll() {
        // Needs more than one article.
        if (articles != null && articles.size() > 1) {
            // Clearing every message and callback first keeps at most one tick pending, however
            // often this runs.
            bannerHandler.removeCallbacksAndMessages(null);
            bannerHandler.sendEmptyMessageDelayed(1, 4000);
        }
    }

    private void cancelAutoScroll() {
        bannerHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new BannerPresenter2();
        attachPresenter(presenter);
        presenter.init();
        // The tab count comes from this string array, but the type map below covers only tabs 0 to
        // 3.
        tabTitles = activity.getResources().getStringArray(R.array.artical_tab_title);
        tabTypeMap = new HashMap<>(tabTitles.length);
        tabTypeMap.put(0, 1);
        tabTypeMap.put(1, 2);
        tabTypeMap.put(2, 3);
        tabTypeMap.put(3, 4);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts only when the fragment is visible to the user.
        if (getUserVisibleHint()) {
            scheduleAutoScroll();
        }
    }

    @Override
    public void showBanner(BannerResp data) {
        // Acts only when the login check reports an error for the response code. It then shows the
        // error state; otherwise this callback does nothing here.
        if (ReLoginUtils.checkLoginError(getActivity(), data.getCode())) {
            showError();
        }
    }

    /**
     * 轮播图pager适配器
     */
    private class BannerPagerAdapter extends PagerAdapter {
        /**
         * Swapped in place by showArticles and then refreshed with notifyDataSetChanged.
         */
        private List<ArticleInfo> articles;
        private CommonProvider provider;

        public BannerPagerAdapter(List<ArticleInfo> articles) {
            super();
            this.articles = articles;
            // The common provider of the project's bridge manager supplies the presigned banner
            // URLs.
            BridgeManager manager = BridgeManager2.getInstance(AppConfig.projectId);
            provider = manager.getCommonProvider();
        }

        private void loadSignedImage(String articleId, ImageView imageView) {
            // Requests a presigned URL for the article with the "banner" type. A success with data
            // loads the image and caches the URL. A failed response, missing data or an error sets
            // the default foreground.
            provider.getPresignConstrainedObjectURL(articleId, "banner")
                    .subscribe(resp -> {
                        if (resp.getSuccess()) {
                            PresignConstrainedUrlInfo urlInfo = resp.getData();
                            if (urlInfo != null) {
                                String url = urlInfo.getUrl();
                                loadImage(url, imageView, articleId);
                                imageUrlCache.put(articleId, url);
                            } else
                                imageView.setImageResource(R.drawable.article_default_foreground);
                        } else imageView.setImageResource(R.drawable.article_default_foreground);
                    }, throwable -> imageView.setImageResource(R.drawable.article_default_foreground));
        }

        private void loadImage(String url, ImageView imageView, String articleId) {
            ImageLoader.load(activity, url, R.drawable.article_banner_placeholder,
                    R.drawable.article_default_foreground, articleId).into(imageView);
        }

        @Override
        public int getCount() {
            // The large virtual count lets the pager scroll on seemingly without end.
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page object is its inflated root view, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object item) {
            container.removeView((View) item);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View rootView = inflater.inflate(R.layout.item_article_banner, container, false);
            ImageView imageView = rootView.findViewById(R.id.banner_viewpager);
            // Maps the virtual page to a real article; for example, with 3 articles, page 7501
            // gives index 1.
            String articleId = articles.get(position % DiscoveryFragment.this.articles.size()).getArticleId();
            // Image source in order: a cached presigned URL; else, when online, a new presigned
            // request; else, offline, the article's own URL.
            if (imageUrlCache.size() > 0 && imageUrlCache.keySet().contains(articleId)) {
                loadImage(imageUrlCache.get(articleId), imageView, articleId);
            } else {
                if (NetworkUtils.isNetworkConnected()) {
                    loadSignedImage(articleId, imageView);
                } else {
                    loadImage(articles.get(position % DiscoveryFragment.this.articles.size()).getUrl(), imageView, articleId);
                }
            }
            // A tap opens the mapped article's title and URL in the web view activity with mode 1.
            imageView.setOnClickListener(v ->
                    CustomWebViewActivity.start(getContext(), articles.get(position % DiscoveryFragment.this.articles.size()).getTitle(),
                            articles.get(position % DiscoveryFragment.this.articles.size()).getUrl(), 1));
            // The view is added to the container and returned, which isViewFromObject relies on.
            container.addView(rootView);
            return rootView;
        }
    }

    /**
     * Holds one article list fragment per tab title.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments;

        TabPagerAdapter(@NonNull FragmentManager fm) {
            // With this behaviour, only the visible tab's fragment is resumed; the others stay at
            // most started.
            this(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
            fragments = new Fragment[tabTitles.length];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A fragment is made on first request with its tab's type and then reused from the
            // array.
            if (fragments[position] == null) {
                fragments[position] = ArticlesFragment.newInstance(getTabType(position));
            }
            return fragments[position];
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
