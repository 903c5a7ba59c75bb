/*
 * Forwards session operations to a SessionView delegate held in a static field, behind a lazily
 * created singleton. setDelegate must run before any other call, because every method dereferences
 * the delegate. login treats the delegate's isLoading result as session validity. When the session
 * is not valid it fetches a fresh one from the uploader, then either starts the delegate's init or
 * reports failure to the stored listener.
 */
package com.study.vascular.manager;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.study.common.contract.SessionView;
import com.study.common.contract.ViewCallback;
import com.study.vascular.network.HiResearchUploader;

/**
 * 用户登录管理类
 */
public class LoginManager {

    /**
     * Static and assigned once; later setDelegate calls are ignored while it is non-null.
     */
    private static SessionView delegate;

    private LoginManager() {

    }


    public static LoginManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Reports failure with a null error to the single stored listener; with none registered,
     * nothing is reported.
     */
    private void release() {
        if (null != listener) {
            listener.onFailure(null);
        }
    }

    /**
     * 重置会话状态
     */
    public void showLoading() {
        delegate.showLoading();
    }

    /**
     * 退出ParseServer
     */
    public void logOut() {
        delegate.release();
    }

    /**
     * 登录ParseServer
     */
    public void login() {
        // A valid session goes straight to init. Otherwise a null fetched session, or one still
        // invalid after it is stored, ends in release, and a stored session that is valid goes to
        // init.
        if (!isSessionValid()) {
            UserSessionInfo session = HiResearchUploader.getInstance().getUserSessionInfo();
            if (null == session) {
                release();
            } else {
                setSessionInfo(session);
                if (isSessionValid()) {
                    delegate.init();
                } else {
                    release();
                }
            }
        } else {
            delegate.init();
        }
    }

    /**
     * Holds only the most recent registration, while the delegate collects every listener;
     * unregisterListener does not clear this field.
     */
    private ViewCallback listener;

    public void registerListener(ViewCallback mListener) {
        this.listener = mListener;
        delegate.addListener(mListener);
    }

    /**
     * 判断当前session是否有效
     *
     * @return session有效为true,否则为false
     */
    public boolean isSessionValid() {
        // With ParseLoginManager as the delegate, this is true only while a stored session has not
        // expired.
        return delegate.isLoading();
    }

    public void setDelegate(SessionView session) {
        if (delegate == null) {
            delegate = session;
        }
    }

    public LoginManager setSessionInfo(UserSessionInfo mInfo) {
        delegate.onSessionUpdated(mInfo);
        return this;
    }

    public void unregisterListener(ViewCallback mListener) {
        delegate.removeListener(mListener);
    }

    private static class InstanceHolder {
        private static final LoginManager instance = new LoginManager();

    }
}
