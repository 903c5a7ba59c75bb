/*
 * Bridges a finished greenDAO async operation to a DataCallback: it forwards either the
 * operation's result or its throwable, and logs the outcome.
 */
package com.study.vascular.dbcallback;

import android.util.Log;

import com.study.common.log.LogUtils;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

/**
 * @Description 异步回调适配器
 */
public class AsyncCallbackAdapter implements AsyncOperationListener {
    private static final String TAG = "b";
    /**
     * Raw type, so the result is passed to whatever type the callback declares; that type must
     * match the operation, a List for queryList or one entity for queryUnique.
     */
    private final DataCallback callback;
    public AsyncCallbackAdapter(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAsyncOperationCompleted(AsyncOperation operation) {
        LogUtils.i("数据库异步操作完成->onAsyncOperationCompleted:" + operation.isCompletedSucessfully());
        // With a null callback the completion is only logged.
        if (callback != null) {
            if (operation.isCompletedSucessfully()) {
                callback.onSuccess(operation.getResult());
                LogUtils.i(TAG, "数据库异步操作成功");
            } else {
                String errorMessage = "数据库异步操作失败，" + Log.getStackTraceString(operation.getThrowable());
                // The stack trace is logged only after onError returns.
                callback.onError(operation.getThrowable());
                LogUtils.w(TAG, errorMessage);
            }
        }
    }
}
