/*
 * Compares the wear engine client API level with the service API level and reports one code to a
 * LevelCallback. checkApi starts the client level task, and the listener classes chain the service
 * level task. Each outcome is posted to the main looper with runOnMain before the callback runs.
 */
package com.study.vascular.core.connect;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.client.ServiceConnectionListener;
import com.huawei.wearengine.client.WearEngineClient;
import com.study.common.log.LogUtils;
import com.study.vascular.App;

public class ApiChecker {
    static final String TAG = "z";
    private Handler handler;
    WearEngineClient client;

    private ApiChecker() {
        // Bound to the main looper, so runnables posted by runOnMain run on the UI thread whatever
        // thread the task listeners use.
        handler = new Handler(Looper.getMainLooper());
        client = HiWear.getWearEngineClient(App.getAppContext(), new ServiceConnectionListener() {
            @Override
            public void onServiceConnect() {
                LogUtils.i(TAG, "onServiceConnect");
            }

            @Override
            public void onServiceDisconnect() {
                LogUtils.w(TAG, "onServiceDisconnect");
            }
        });
    }

    /**
     * The holder class defers construction, and with it the engine client creation, until the
     * first call.
     */
    public static synchronized ApiChecker getInstance() {
        return ApiChecker.InstanceHolder.instance;
    }

    public void checkApi( final LevelCallback callback) {
        if (null == callback) {
            return;
        }
        // 执行检查API接口任务
        Task<Integer> clientTask2 = client.getClientApiLevel();
        // 检查API接口任务成功
        clientTask2.addOnSuccessListener(new ApiChecker$ClientLevelListener(this, callback));
        // 检查API接口任务失败
        clientTask2.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure( Exception e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(0);
                    }
                });
            }
        });
    }

    public void runOnMain( Runnable runnable) {
        handler.post(runnable);
    }

    public interface LevelCallback {
         void onResult(int code);
    }

    private static class InstanceHolder {
        private static final ApiChecker instance = new ApiChecker();
    }
}
