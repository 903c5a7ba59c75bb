/*
 * Queues writes of any entity on a greenDAO async session through one lazily created singleton. A
 * network check gates each write, and completion reaches the caller's DataCallback on the main
 * thread.
 */
package com.study.vascular.dao;

import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.dbcallback.AsyncCallbackAdapter;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.ToastUtils;

import org.greenrobot.greendao.async.AsyncSession;

public class AsyncRecordManager {

    private static class AsyncRecordManagerHolder {
        private final static AsyncRecordManager INSTANCE = new AsyncRecordManager();
    }

    public static AsyncRecordManager getInstance() {
        return AsyncRecordManagerHolder.INSTANCE;
    }

    private String getErrorMessage() {
        return Utils.getApp().getString(R.string.network_not_work);
    }

    /**
     * 异步保存数据
     *
     * @param data     数据
     * @param callback 回调
     */
    public void saveAsync(Object data, DataCallback callback) {
        // With no network the insert is skipped and a toast is shown, so the callback is never
        // called.
        if (NetworkUtils.isNetworkAvailable()) {
            AsyncSession asyncSession = getAsyncSession();
            // The listener is set before the insert is queued, so the adapter is in place when the
            // background operation completes.
            asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
            asyncSession.insertOrReplace(data);
        } else {
            ToastUtils.showToast(getErrorMessage());
        }
    }

    /**
     * 获得异步处理数据会话
     */
    public AsyncSession getAsyncSession() {
        // Each call opens a new async session, so a listener set on one session never sees
        // operations queued on another.
        return ConnectionManager.getInstance().getDaoSession().startAsyncSession();
    }

}
