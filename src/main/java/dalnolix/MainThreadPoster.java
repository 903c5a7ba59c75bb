/*
 * Queues work onto the Android main thread through one Handler bound to the main Looper.
 * Subclasses use it to deliver callbacks and error codes on the main thread, either right away or
 * after a delay.
 */
package dalnolix;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadPoster<T> {
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The callback is called later without a null check, so callers pass a non-null one, as
     * handleApiError does.
     */
    protected void postError(ErrorCodeCallback callback, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onErrorCode(errorCode);
            }
        });
    }

    /**
     * 便利方法：将代码片段发送到主线程
     * @param runnable 要执行的代码
     */
    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 便利方法：延迟在主线程执行代码片段
     * @param runnable 要执行的代码
     * @param delayMillis 延迟时间(毫秒)
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
