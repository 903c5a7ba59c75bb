/*
 * Ties LoginManager login callbacks to a hosting BaseActivity or BaseFragment: startListening
 * registers the handler and starts login, and on cancel or failure the handler logs, tells the
 * host that login was aborted, then unregisters itself.
 */
package com.study.vascular.i.d.contract;

import android.util.Log;

import com.study.common.contract.LoginCallback;
import com.study.common.log.LogUtils;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.manager.LoginManager;

/**
 * 登录回调处理器，需分别调用startListening()和finishAndUnregister()方法，
 * 开始和结束监听各项登录回调。
 */
public abstract class ParseLoginHandler implements LoginCallback {
    private static final String TAG = "b";

    /**
     * Exactly one of activity and fragment is set, depending on which constructor ran; the other
     * stays null.
     */
    private BaseActivity activity;

    private BaseFragment fragment;

    public ParseLoginHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public ParseLoginHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 通知所挂Activity或Fragment登录已中止
     */
    private void finishHost() {
        if (activity != null) {
            activity.onLoginAborted();
        }
        if (fragment != null) {
            fragment.onLoginAborted();
        }

    }

    @Override
    public void onCancel() {
        LogUtils.e(TAG, "ParseUser登录取消");
        finishAndUnregister();
    }

    /**
     * 开始监听并发起登录
     */
    public void startListening() {
        // Registered before login() so that callbacks raised while login runs reach this handler.
        LoginManager.getInstance().registerListener(this);
        LoginManager.getInstance().login();
    }

    /**
     * 通知宿主并注销回调
     */
    public void finishAndUnregister() {
        finishHost();
        unregister();
    }

    /**
     * 注销回调
     */
    public void unregister() {
        LoginManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onFailure(Throwable e) {
        // Log.getStackTraceString renders the full stack trace into the logged message.
        LogUtils.e(TAG, "ParseUser登录失败，" + Log.getStackTraceString(e));
        finishAndUnregister();
    }
}
