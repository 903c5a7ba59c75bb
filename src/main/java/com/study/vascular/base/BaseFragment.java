package com.study.vascular.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.study.vascular.App;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment implements BaseView {
    protected final String TAG = getClass().getSimpleName();
    protected FragmentActivity activity;
    protected FragmentActivity mActivity;
    private final List<BasePresenter> presenters = new ArrayList<>();
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(getArguments());
        initView(view);
        setupAdapter(view);
        initListener(view);
        setListeners(view);
        bindClickListeners(view);
        onPrepareView(view);
        if (!lazy()) {
            loadData();
        }
    }

    boolean lazy() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    protected void readArguments(Bundle bundle) {
    }

    protected void initData(Bundle bundle) {
    }

    protected void initView(View view) {
    }

    protected void setupAdapter(View view) {
    }

    protected void initListener(View view) {
    }

    protected void setListeners(View view) {
    }

    protected void bindClickListeners(View view) {
    }

    protected void onPrepareView(View view) {
    }

    protected void onReleaseView() {
    }

    protected void loadData() {
    }

    protected void onVisible() {
    }

    public void onRefresh() {
    }

    public String getTitle() {
        return null;
    }

    public void onLoginAborted() {
        hideLoading();
    }

    protected void addPresenter(BasePresenter presenter) {
        presenter.attachView(this);
        presenters.add(presenter);
    }

    protected void attachPresenter(BasePresenter presenter) {
        addPresenter(presenter);
    }

    protected void bindPresenter(BasePresenter presenter) {
        addPresenter(presenter);
    }

    protected void setPresenter(BasePresenter presenter) {
        addPresenter(presenter);
    }

    public void showLoading() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    public void hideLoading() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void showToast(String message) {
        Toast.makeText(getSafeContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void setStatusBarColor(int color) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    protected void initStatusBar() {
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected Context getSafeContext() {
        Context context = getContext();
        return context != null ? context : App.getAppContext();
    }

    @Override
    public void onDestroyView() {
        onReleaseView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        for (BasePresenter presenter : presenters) {
            presenter.onDestroy();
        }
        presenters.clear();
        super.onDestroy();
    }
}
