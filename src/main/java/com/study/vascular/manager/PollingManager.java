/*
 * Keeps a stored push token registered through PushTokenPresenter by repeating a type-1 query
 * every 20 seconds on a main-thread handler. startPolling schedules the first run, onRefreshDone
 * schedules each next one, and stopPolling cancels the pending run. showTab clears the polling
 * flag and waits on a ParseLoginHandler: its onFinish sends the token again, and its
 * finishAndUnregister shows the re-login dialog. saveTokenIfNeeded sends a type-2 query once,
 * guarded by tokenSaved, which showLoading resets while showing the re-login dialog.
 */
package com.study.vascular.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.study.common.log.LogUtils;
import com.study.vascular.App;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.i.d.contract.HomeView;
import com.study.vascular.i.d.contract.ParseLoginHandler;
import com.study.vascular.presenter.PushTokenPresenter;
import com.study.vascular.utils.LoginUtils;
import com.study.vascular.utils.ReLoginUtils;
import com.study.vascular.utils.SpUtils;

/**
 * 轮询管理
 */
public class PollingManager implements HomeView {
    private ParseLoginHandler pollingTask;
    /**
     * Bound to the main looper, so pollRunnable runs on the main thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pushToken;

    private static final class InstanceHolder {
        private static final PollingManager instance = new PollingManager();
    }

    private Activity getTopActivity() {
        return ActivityManager.getInstance().getTopActivity();
    }

    public static PollingManager getInstance() {
        return PollingManager.InstanceHolder.instance;
    }

    private final Runnable pollRunnable;
    /**
     * Keeps startPolling from stacking a second delayed run; set when a query is scheduled or
     * sent, and cleared by stopPolling and showTab.
     */
    private boolean polling = false;
    private final PushTokenPresenter pushClient;
    /**
     * Makes saveTokenIfNeeded send its type-2 query only once; showLoading clears it so the next
     * call sends again.
     */
    private boolean tokenSaved = false;

    private PollingManager() {
        pollRunnable = () -> {
            uploadPushToken();
        };
        pushClient = new PushTokenPresenter();
        pushClient.attachView(this);
    }

    private void uploadPushToken() {
        // With an empty token nothing is sent and no follow-up run is scheduled, so the loop stops
        // here.
        if (!TextUtils.isEmpty(pushToken)) {
            polling = true;
            pushClient.queryToken(pushToken, 1);
        }
    }

    private void showReLoginOnUiThread() {
        Activity topActivity = getTopActivity();
        if (topActivity != null) {
            // runOnUiThread runs the lambda at once when already on the UI thread and posts it
            // otherwise.
            topActivity.runOnUiThread(() -> ReLoginUtils.showReLoginDialog(topActivity));
        }
    }

    public void cancelRequests() {
        pushClient.refreshUserStudyId();
    }

    @Override
    public Context getContext() {
        return App.getAppContext();
    }

    public void saveTokenIfNeeded() {
        if (tokenSaved) {
            return;
        }
        //获取存储的信息 PUSH_TOKEN
        pushToken = SpUtils.getString("push_token", "");
        if (!TextUtils.isEmpty(pushToken)) {
            tokenSaved = true;
            LogUtils.i("PollingManager", "save hasSave is true");
            pushClient.queryToken(pushToken, 2);
        }
    }

    @Override
    public void showLoading() {
        tokenSaved = false;
        Activity topActivity = getTopActivity();
        if (topActivity != null) {
            ReLoginUtils.showReLoginDialog(topActivity);
        }
    }

    public void startPolling() {
        // Starts only for a logged-in user with a stored token and no run already pending; the
        // first query goes out 20 seconds later, not immediately.
        if (!LoginUtils.isLoggedIn()) {
            return;
        }
        //获取存储的信息 PUSH_TOKEN
        pushToken = SpUtils.getString("push_token", "");
        if (!TextUtils.isEmpty(pushToken) && !polling) {
            polling = true;
            LogUtils.i("PollingManager", "save hasSave is true");
            handler.postDelayed(pollRunnable, 20000);
        }
    }

    /**
     * 重试函数
     */
    @Override
    public void showTab(int op) {
        // Clearing the flag lets startPolling schedule again. Each call builds a new handler and
        // replaces the stored one, and stopTask unregisters only that latest handler.
        polling = false;
        pollingTask = new ParseLoginHandler((BaseActivity) null) {
            @Override
            public void finishAndUnregister() {
                super.finishAndUnregister();
                showReLoginOnUiThread();
            }

            @Override
            public void onFinish() {
                pollingTask.unregister();
                uploadPushToken();
            }
        };
        pollingTask.startListening();
    }

    public void stopPolling() {
        // Removing the pending run breaks the loop formed by pollRunnable and onRefreshDone.
        if (polling) {
            polling = false;
            handler.removeCallbacks(pollRunnable);
        }
    }

    public void stopTask() {
        if (pollingTask != null) {
            pollingTask.unregister();
        }
    }

    @Override
    public void onRefreshDone() {
        // Each completed query schedules the next 20 seconds later, so queries are spaced from
        // completion rather than on a fixed clock.
        Log.i("PollingManager", "polling query");
        // 完成后延迟20秒再次请求
        handler.postDelayed(pollRunnable, 20000);
    }

}
