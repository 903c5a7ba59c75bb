package com.study.vascular.base;

import android.view.View;

/**
 * 可见时才加载数据的Fragment
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean viewCreated;
    private boolean loaded;

    protected boolean useLazyLoad() {
        return false;
    }

    @Override
    boolean lazy() {
        return useLazyLoad();
    }

    @Override
    protected void initView(View view) {
        viewCreated = true;
        loaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    private void lazyLoad() {
        if (useLazyLoad() && viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            loadData();
        }
    }
}
