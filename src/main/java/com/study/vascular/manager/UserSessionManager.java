/*
 * Hands out a user session to any number of callers, sharing one fetch among callers that arrive
 * while it runs. Each caller is queued as a listener; the one that finds no request running either
 * reuses the cached session when it is unexpired, signed in and not forced, or fetches a new one
 * from HiResearchRepository and stores it in the authentication provider. Completion notifies
 * every queued listener once and empties the queue.
 */
package com.study.vascular.manager;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.study.common.http.DefaultResponseCallback;
import com.study.common.http.ErrorMsg;
import com.study.common.log.LogUtils;
import com.study.vascular.network.HiResearchRepository;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.UserSessionBean;

import java.util.ArrayList;
import java.util.List;

public class UserSessionManager {
    private Handler mainHandler;
    private List<SessionCallback> listeners = new ArrayList<>(0);
    private static volatile boolean sessionRequesting;

    private UserSessionManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Copies and clears the queue under its lock, then calls listeners outside it, so a listener
     * can start a new request without deadlocking or changing the list mid-loop.
     */
    private void notifyError() {
        List<SessionCallback> callbacks;
        synchronized (listeners) {
            callbacks = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (SessionCallback listener : callbacks) {
            listener.onError();
        }
    }

    private void notifySuccess(UserSessionInfo userSessionInfo) {
        List<SessionCallback> callbacks;
        synchronized (listeners) {
            callbacks = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (SessionCallback listener : callbacks) {
            listener.onSuccess(userSessionInfo);
        }
    }

    public static UserSessionManager getInstance() {
        return InstanceHolder.instance;
    }

    private void registerListener(SessionCallback sessionCallback) {
        synchronized (listeners) {
            listeners.add(sessionCallback);
        }
    }

    public void getUserSession(SessionCallback sessionCallback) {
        requestUserSession(false, sessionCallback);
    }

    public void requestUserSession(boolean forceRequest, SessionCallback sessionCallback) {
        registerListener(sessionCallback);

        // A request already in flight absorbs this one: the caller gets that request's result, and
        // its forceRequest value has no effect.
        if (sessionRequesting) {
            LogUtils.i("UserSessionManager", "正在请求session，请勿重复请求");
            return;
        }

        sessionRequesting = true;

        AuthenticationProvider authenticationProvider = HiResearchUploader.getInstance().
                getBridgeManager().getAuthenticationProvider();
        UserSessionInfo userSessionInfo = authenticationProvider.getUserSessionInfo();

        LogUtils.d("UserSessionManager", "userSessionInfo 1 expireAt:"
                + (userSessionInfo == null ? null : userSessionInfo.getExpireAt()));
        if (userSessionInfo != null && userSessionInfo.getExpireAt() > System.currentTimeMillis()
                && !forceRequest && authenticationProvider.isSignedIn()) {
            // The flag is cleared before posting, and the cached session reaches listeners on the
            // main thread through mainHandler.
            sessionRequesting = false;
            mainHandler.post(() -> notifySuccess(userSessionInfo));
            return;
        }

        HiResearchRepository.getInstance().fetchUserSession(new DefaultResponseCallback<UserSessionBean>() {
            @Override
            public void onFailure(ErrorMsg msg) {
                // The flag is reset before notifying so a listener can start a fresh request at
                // once; fetched results are delivered on whichever thread runs this callback, not
                // through mainHandler.
                sessionRequesting = false;
                notifyError();
            }

            @Override
            public void onSuccess(UserSessionBean userSessionBean) {
                LogUtils.d("UserSessionManager", "healthCode:" + userSessionBean.getUserSession().getHealthCode());
                LogUtils.d("UserSessionManager", "userSessionInfo expireAt:" + userSessionBean.getUserSession().getExpireAt());
                sessionRequesting = false;
                // The new session is stored in the provider before notifying, so listeners and
                // later requests see it.
                HiResearchUploader.getInstance().getBridgeManager().getAuthenticationProvider().setUserSessionInfo(userSessionBean.getUserSession());
                notifySuccess(userSessionBean.getUserSession());
            }
        });
    }

    public interface SessionCallback {
        void onError();

        void onSuccess(UserSessionInfo userSessionInfo);
    }

    private static class InstanceHolder {
        private static final UserSessionManager instance = new UserSessionManager();
    }
}
