/*
 * Shows a network-error panel and sends taps on its retry control to an ApneaNetworkListener. The
 * panel's layout is inflated from a ViewStub only on the first show(). Callers build the manager
 * with create(), then supply the stub with setViewStub() and the listener with setListener().
 * After that they call show() and hide(); hide() does nothing until the panel has been inflated. A
 * retry tap that passes ClickFilter reaches the listener only when the network is available;
 * otherwise an error dialog is shown on the activity.
 */
package com.study.vascular.logic.apnea;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import com.study.common.log.LogUtils;
import com.study.common.utils.ClickFilter;
import com.study.common.utils.NetworkUtils;
import com.study.vascular.R;

/**
 * 呼吸睡眠页面网络错误管理器
 */
public class ApneaNetworkViewManager implements ApneaNetworkView, View.OnClickListener {

    private Activity activity;
    private ViewStub viewStub;
    /**
     * Null until the stub is inflated, so show() without a stub and hide() before the first show()
     * leave the screen unchanged.
     */
    private View rootView;
    private ApneaNetworkListener listener;

    private ApneaNetworkViewManager(Activity activity) {
        this.activity = activity;
    }

    private void bindClickListener(View rootView) {
        final View retry = rootView.findViewById(R.id.layout_apnea_network_retry);
        retry.setOnClickListener(this);
    }

    private void inflateView() {
        if (viewStub != null) {
            rootView = viewStub.inflate();
            bindClickListener(rootView);
            // Cleared so that later show() calls reuse rootView instead of inflating the same stub
            // again.
            viewStub = null;
        }
    }

    public static ApneaNetworkViewManager create(Activity activity) {
        return new ApneaNetworkViewManager(activity);
    }

    @Override
    public ApneaNetworkView setListener(ApneaNetworkListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public ApneaNetworkView setViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
        return this;
    }

    @Override
    public void onClick(View v) {
        LogUtils.i("ApneaNetworkViewManager", "onClick");
        if (!ClickFilter.getInstance().isValidClick(v)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            NetworkUtils.showNetworkErrorDialog(activity);
        } else {
            if (listener != null) {
                listener.onRetry();
            }
        }
    }

    @Override
    public void show() {
        inflateView();
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }
}
