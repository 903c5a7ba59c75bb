/*
 * Implements SessionView on the Parse SDK. The constructor initializes Parse from environment
 * config, onSessionUpdated stores the bridge session, and init logs a Parse user in with that
 * session's health code and token on a worker thread. mIsLoading lets only one login run at a
 * time. Each outcome clears it and notifies every listener: onFinish on success, onFailure on
 * error or interruption, onStart3 on cancel. A failure is retried once before listeners hear of
 * it, and isLoading reports whether the stored session is unexpired.
 */
package com.study.vascular.manager;

import android.content.Context;
import android.util.Log;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseUser;
import com.study.common.contract.SessionView;
import com.study.common.contract.ViewCallback;
import com.study.common.log.LogUtils;
import com.study.common.utils.ThreadManager;
import com.study.common.utils.Utils;
import com.study.vascular.EnvConfig;

import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理ParseUser会话
 */
public class ParseLoginManager implements SessionView {
    private static final String tag = "f0";
    private static class InstanceHolder {
        /**
         * Built from the application context on the first getInstance call, which is also when
         * Parse.initialize runs.
         */
        private static final ParseLoginManager instance = new ParseLoginManager(Utils.getApp());
    }

    public static ParseLoginManager getInstance() {
        return InstanceHolder.instance;
    }
    private UserSessionInfo sessionInfo;
    /**
     * A copy-on-write list lets the notify loops iterate while listeners are added or removed on
     * other threads; showLoading swaps in a new empty list.
     */
    private List<ViewCallback> listeners = new CopyOnWriteArrayList<>();
    private boolean mIsLoading = false;
    /**
     * Counts failures since the last success and is reset only on success. After one retried
     * failure, every further failure goes straight to listeners until a login succeeds.
     */
    private int retryCount = 0;


    private ParseLoginManager(Context context) {

        String appId = EnvConfig.getProjectCode();
        String clientKey = EnvConfig.getClientKey();
        String server = EnvConfig.getParseServerUrl();

        LogUtils.i(tag, "ParseServerManager appId " + appId + " server " + server);
        Parse.Configuration.Builder builder = new Parse.Configuration.Builder(context);
        builder.applicationId(appId);
        builder.clientKey(clientKey);
        builder.server(server);
        Parse.initialize(builder.build());
    }

    private void doParseLogin() {
        // sessionInfo must be set before init, or these calls throw NullPointerException.
        Map<String, String> authData = new HashMap<>(0);
        authData.put("id", sessionInfo.getHealthCode());
        authData.put("bridgeSession", sessionInfo.getSessionToken());
        LogUtils.i(tag, "linkUser");
        // The task is awaited on a worker thread, so listener callbacks run on that thread, not
        // the main thread.
        ThreadManager.getInstance().execute(() -> {
            Task<ParseUser> task = ParseUser.logInWithInBackground("hiresearch", authData);
            try {
                task.waitForCompletion();
                if (task.isCancelled()) {
                    LogUtils.i(tag, "ParseUser登录取消");
                    notifyLoginCanceled();
                } else if (task.isFaulted()) {
                    Exception exception = task.getError();
                    LogUtils.e(tag, "ParseUser登录失败，" + android.util.Log.getStackTraceString(exception));
                    // On a first failure, retryCount becomes 1 and init runs a second login. If
                    // that one also fails, retryCount is already 1, so listeners get onFailure.
                    if (retryCount < 1) {
                        //首次失败时重试一次
                        retryCount++;
                        // Must be cleared before init; otherwise init sees a login in progress and
                        // only logs it.
                        mIsLoading = false;
                        init();
                    } else {
                        notifyLoginError(exception);
                    }
                } else {
                    //登录parse成功，设置默认ACL
                    com.parse.ParseACL defaultACL = new com.parse.ParseACL();
                    // Objects created after this get an ACL that grants the logged-in user read
                    // and write access.
                    defaultACL.setReadAccess(com.parse.ParseUser.getCurrentUser(), true);
                    defaultACL.setWriteAccess(com.parse.ParseUser.getCurrentUser(), true);
                    com.parse.ParseACL.setDefaultACL(defaultACL, true);

                    //登录帐号/用户ID
                    String objectId = ParseUser.getCurrentUser().getObjectId();
                    LogUtils.i(tag, "onLoginSuccess objectId " + objectId);
                    notifyLoginSucceeded();
                    retryCount = 0;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                notifyLoginError(e);
            }
        });

    }


    /**
     * 通知登录取消
     */
    private void notifyLoginCanceled() {
        // 关闭登录状态
        mIsLoading = false;
        // The flag is cleared before callbacks run, so a listener can call init again straight
        // away.
        for (ViewCallback value : listeners) {
            if (value != null) {
                value.onStart3();
            }
        }
    }

    /**
     * 通知登录错误
     *
     * @param error 错误类型
     */
    private void notifyLoginError(Throwable error) {
        // 关闭登录状态
        mIsLoading = false;
        for (ViewCallback value : listeners) {
            if (value != null) {
                value.onFailure(error);
            }
        }
    }

    /**
     * 通知登录成功
     */
    private void notifyLoginSucceeded() {
        LogUtils.i(tag, "ParseUser登录成功 ParseUser.getCurrentUser() " + ParseUser.getCurrentUser());
        mIsLoading = false;
        for (ViewCallback value : listeners) {
            if (value != null) {
                value.onFinish();
            } else {
                LogUtils.e(tag, "mapValue == null ");
            }
        }
    }

    @Override
    public void showLoading() {
        //重置会话状态与监听
        mIsLoading = false;
        // After this reset, isLoading returns false until onSessionUpdated stores a new session,
        // and every previously added listener is dropped.
        sessionInfo = null;
        listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public boolean isLoading() {
        // Valid only when a session exists and its expiry is later than the current time in
        // milliseconds; an expiry one second in the past returns false.
        if (sessionInfo != null && sessionInfo.getExpireAt() > System.currentTimeMillis()) {
            LogUtils.i(tag, "session未失效");
            return true;
        }
        if (sessionInfo != null) {
            LogUtils.i(tag, "session失效 mUserSessionInfo.getExpireAt() " + sessionInfo.getExpireAt());
        } else {
            LogUtils.i(tag, "session失效 mUserSessionInfo is null");
        }
        return false;
    }

    @Override
    public void addListener(ViewCallback mListener) {
        listeners.add(mListener);
    }

    @Override
    public void removeListener(ViewCallback mListener) {
        listeners.remove(mListener);
    }

    @Override
    public void release() {
        LogUtils.i(tag, "logOut ParseUser.getCurrentUser() " + ParseUser.getCurrentUser());
        // With no current Parse user, nothing happens and the stored session is kept. Otherwise
        // the session is cleared at once without waiting for the background logout.
        if(ParseUser.getCurrentUser() != null) {
            ParseUser.logOutInBackground();
            sessionInfo = null;
        }
    }

    @Override
    public void init() {
        LogUtils.i(tag, "login mUserSessionInfo " + sessionInfo);
        // A call made while a login is running is only logged, so overlapping init calls start a
        // single login.
        if (!mIsLoading) {
            //登录flag为true
            mIsLoading = true;
            doParseLogin();
        } else {
            LogUtils.i(tag, "正在登录鉴权parse");
        }
    }

    @Override
    public void onSessionUpdated(UserSessionInfo info) {
        this.sessionInfo = info;
    }

    /**
     * 检测linked，是否重新登录
     *
     * @return 需要登录为true,不需要为false
     */
    public boolean needsLogin() {
        // Login is needed when there is no current user, or when the user is unauthenticated or
        // not linked to the "hiresearch" provider used in doParseLogin.
        com.parse.ParseUser parseUser = com.parse.ParseUser.getCurrentUser();
        LogUtils.i(tag, "checkUser parseUser " + parseUser);
        if (parseUser == null) {
            return true;
        }
        boolean authenticated = parseUser.isAuthenticated();
        boolean linked = parseUser.isLinked("hiresearch");

        LogUtils.i(tag, "checkUser authenticated " + authenticated + " linked1 " + linked);
        return !authenticated || !linked;
    }

}
