package com.study.vascular.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.study.common.http.ErrorMsg;
import com.study.vascular.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：下拉刷新，滑到底部加载下一页（页码从1开始）
 */
public abstract class ListFragment<T> extends BaseFragment {
    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter mAdapter;
    protected List<T> mDataList = new ArrayList<>();
    protected int mPage = 1;
    private SwipeRefreshLayout refreshLayout;
    private boolean hasMore;
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                child.setOnClickListener(v -> {
                    int position = mRecyclerView.getChildAdapterPosition(v);
                    if (position >= 0 && position < mDataList.size()) {
                        onItemClick(mDataList.get(position), position);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && hasMore && !loading && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    loadData();
                }
            }
        });
        return view;
    }

    protected void onItemClick(T item, int position) {
    }

    protected void registerPresenter(BasePresenter presenter) {
        addPresenter(presenter);
    }

    /**
     * 下拉刷新前：从第一页重新加载
     */
    protected void prepareRefresh() {
        mPage = 1;
    }

    protected void setPageData(List<T> list, boolean more) {
        if (mPage == 1) {
            mDataList.clear();
        }
        if (list != null) {
            mDataList.addAll(list);
        }
        hasMore = more;
        if (more) {
            mPage++;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        finishLoad();
    }

    protected void finishLoad() {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected void showLoadError(ErrorMsg error) {
        finishLoad();
        if (error != null) {
            showToast(error.getMsg());
        }
    }
}
