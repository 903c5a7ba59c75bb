/*
 * Shared base for wearable device sessions. It holds the wear engine clients, the target device
 * and a private preferences store. The API level check asks for the client level and then the
 * service level through the listener classes, and reports the result through ApiLevelCallback,
 * with failures passing through handleApiError. Sending wraps P2P tasks so their results reach
 * listeners on the main thread. Ping, activation commands and filtering of incoming messages
 * depend on WearConfig.debugMode. A repeating five-second timer runs for two minutes and reports
 * each tick to a TimerCallback.
 */
package dalnolix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.client.ServiceConnectionListener;
import com.huawei.wearengine.client.WearEngineClient;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.device.DeviceClient;
import com.huawei.wearengine.monitor.MonitorClient;
import com.huawei.wearengine.monitor.MonitorListener;
import com.huawei.wearengine.p2p.Message;
import com.huawei.wearengine.p2p.P2pClient;
import com.huawei.wearengine.p2p.Peer;
import com.huawei.wearengine.p2p.PingCallback;
import com.huawei.wearengine.p2p.SendCallback;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import app.logging.Logger2;
import app.sync.AppForegroundMonitor;
import app.sync.HealthSyncManager;
import app.sync.HiWearKitManager;
import app.sync.SyncFrames;
import app.sync.WearConfig;
import app.codec.CommandCodec;

import io.reactivex.functions.Consumer;

import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;

public abstract class DalnoLixBase extends MainThreadPoster<Object> {
    protected Context mContext;
    /**
     * None of these clients are assigned in this class. Only checkApiOld checks its client for
     * null; ping uses mP2pClient directly.
     */
    protected WearEngineClient mWearEngineClient;
    protected MonitorClient mMonitorClient;
    protected DeviceClient mDeviceClient;
    protected P2pClient mP2pClient;
    /**
     * Target of ping. It is public and set from outside this class.
     */
    public Device mDevice;
    protected ServiceConnectionListener mConnectionListener;
    protected MonitorListener mMonitorListener;
    protected SharedPreferences mPreferences;
    /**
     * Taken from the runtime subclass's simple name, so each subclass logs under its own tag. The
     * listener classes also log with it.
     */
    public String logTag = this.getClass().getSimpleName();
    /**
     * Set by startTimer and disposed and cleared by stopTimer. The timer also disposes it when it
     * finishes or errors, but then leaves the field set.
     */
    private io.reactivex.disposables.Disposable timerDisposable;
    /**
     * Guards only the subscription assignment in startTimer.
     */
    private final Object lock = new Object();

    protected DalnoLixBase() {
        // Construction depends on the app-wide monitor already holding a context.
        mContext = AppForegroundMonitor.getContext();
        // The file name is fixed, so every subclass instance shares the same preferences store.
        mPreferences = mContext.getSharedPreferences("dalnoLix_local", Context.MODE_PRIVATE);
        mPreferences.edit();
    }

    /**
     * 统一处理API异常，将错误码投递到主线程回调
     */

    final void handleApiError(Exception exception, ApiLevelCallback callback) {

        // A wear engine exception forwards its own error code, and any other exception maps to the
        // fixed code 2 and logs its stack trace. A null callback only skips delivery; the error is
        // still logged.
        if (exception instanceof WearEngineException) {
            int errorCode = ((WearEngineException) exception).getErrorCode();
            Logger2.debug(logTag, "checkApiError:" + errorCode);
            if (callback != null) {
                postError(callback, errorCode);
            }
        } else {
            Logger2.info(logTag, "checkApiError:" + Log.getStackTraceString(exception));
            if (callback != null) {
                postError(callback, 2);
            }
        }
    }

    /**
     * Starts the two-step level check: the client level task feeds ClientApiListener, which then
     * requests the service level. If the client is not set yet, nothing happens and the callback
     * is never called. A failure of this first request goes through the same handleApiError path
     * as a failure of the second.
     */
    protected void checkApiOld(ApiLevelCallback callback) {
        if (mWearEngineClient == null) {
            return;
        }
        Task<Integer> task = mWearEngineClient.getClientApiLevel();
        task.addOnSuccessListener(new ClientApiListener(this, callback));
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleApiError(e, callback);
            }
        });
    }

    /**
     * 检查是否为需要特殊处理的命令前缀，心跳命令会转发给消息监听器
     *
     * @param message           接收到的消息
     * @param messageListeners 消息监听器列表
     * @return 如果是需要特殊处理的命令返回true，否则返回false
     */
    protected boolean handleHeartbeat(Message message, ConcurrentLinkedDeque<HiWearKitManager.MessageListener> messageListeners) {
        // Messages are matched on the hex text of their payload, so every constant below is
        // compared as a hex string from the first character.
        String str1 = CommandCodec.toHexString(message.getData());
        // The first two prefixes are consumed in any mode and the third only in debug mode.
        // Returning true tells the caller the message was handled here.
        if (str1.startsWith("010104000000010204") ||
                str1.startsWith("8D07") ||
                (WearConfig.debugMode && str1.startsWith("8A"))) {
            return true;
        } else if (WearConfig.debugMode && str1.startsWith("8B04")
                && messageListeners != null && messageListeners.size() > 0) {
            for (HiWearKitManager.MessageListener message1 : messageListeners) {
                postToMain(() -> {
                    message1.onMessage(0, message);
                    Logger2.info(logTag, "返回心跳");
                });
            }
            return true;
        } else if (WearConfig.debugMode && str1.startsWith("8B04")) {
            return true;
        } else if (WearConfig.debugMode && str1.contains("7F04000493E4")) {
            return true;
        }
        // False leaves the message to the caller's normal handling.
        return false;
    }

    /**
     * 发送激活指令
     *
     * @param messageListeners 消息监听器列表
     */
    protected void sendActiveAndTest(ConcurrentLinkedDeque<HiWearKitManager.MessageListener> messageListeners, String switchStr) {
        // Unless both debug mode and initialization hold, nothing is sent and no callback runs.
        if (!(WearConfig.debugMode && WearConfig.initialized))
            return;


        // The switch command is sent only from this frame's success callback, so a failed
        // activation never sends the switch.
        byte[] activeCommand =
                SyncFrames.buildFrame((byte) 0xA1, (byte) 1);
        HiWearKitManager.getInstance().sendWithPing(activeCommand, new HiWearKitManager.SendResultCallback() {
            @Override
            public void onError4(int i) {
                Logger2.debug(logTag, "onSendMsgError sendActiveAndTestCommand :" + i);
            }

            @Override
            public void onSuccess3() {
                Logger2.debug(logTag, "激活发送成功");
                if (switchStr == null) {
                    Logger2.info(logTag, "switchStr=null。");
                    return;
                }
                //发送开关
                Logger2.info(logTag, "待发的指令:" + switchStr);
                // Only these two marker patterns lead to a send, and any other switchStr is logged
                // and dropped after activation. Both branches send the same decoded bytes and
                // differ only in their log text.
                if (switchStr.contains("0000000301010302")) {
                    byte[] command = CommandCodec.hexToBytes(switchStr);
                    HiWearKitManager.getInstance().sendWithPing(command, new HiWearKitManager.SendResultCallback() {
                        @Override
                        public void onError4(int i) {
                            Logger2.debug(logTag, "onSendMsgError 发送周期失败");
                        }

                        @Override
                        public void onSuccess3() {
                            Logger2.debug(logTag, "onSendMsgSuccess 发送周期成功");
                        }
                    });
                } else if (switchStr.contains("0000000301010102")) {
                    byte[] command = CommandCodec.hexToBytes(switchStr);
                    HiWearKitManager.getInstance().sendWithPing(command, new HiWearKitManager.SendResultCallback() {
                        @Override
                        public void onError4(int i) {
                            Logger2.debug(logTag, "onSendMsgError 发送主动测量失败,不发开关");
                        }

                        @Override
                        public void onSuccess3() {
                            Logger2.debug(logTag, "onSendMsgSuccess 发送主动测量成功,下发开关:" + switchStr);
                        }
                    });
                }
            }
        });

        // Logged right after the send is queued, before its result arrives.
        Logger2.info(logTag, "sendActiveAndTestCommand 发送激活指令");

    }

    /**
     * 发送激活指令
     *
     * @param messageListeners 消息监听器列表
     */
    public void sendActive(ConcurrentLinkedDeque<HiWearKitManager.MessageListener> messageListeners) {

        // Same gate and frame as sendActiveAndTest but with no follow-up command; the result is
        // only logged.
        if (!(WearConfig.debugMode && WearConfig.initialized)) {
            return;
        }

        byte[] activeCommand =
                SyncFrames.buildFrame((byte) 0xA1, (byte) 1);
        HiWearKitManager.getInstance().sendWithPing(activeCommand, new HiWearKitManager.SendResultCallback() {
            @Override
            public void onError4(int i) {
                Logger2.info(logTag, "sendActiveCommand 发送激活指令失败");
            }

            @Override
            public void onSuccess3() {
                Logger2.info(logTag, "sendActiveCommand 发送激活指令成功");
            }
        });

    }


    /**
     * Registers success and failure handlers and returns the same task, so callers can chain more
     * listeners. Both outcomes reach the listener on the main thread.
     */
    protected Task<Void> attachSendCallbacks(Task<Void> task, final HealthSyncManager.SendResultListener listener) {
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger2.info(logTag, "send task submission success");
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSendSuccess();
                    }
                });
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Logger2.debug(logTag, "send task submission error:" + Log.getStackTraceString(exception));
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // Fallback code used when the exception carries none; a wear engine
                        // exception supplies its own code.
                        int code = 326002;
                        if (exception instanceof WearEngineException) {
                            code = ((WearEngineException) exception).getErrorCode();
                        }
                        if (listener != null) {
                            listener.onSendFailed(code);
                        }
                    }
                });
            }
        });
        return task;
    }

    public void ping(PingResultCallback callback) {

        // Only debug mode actually pings the device. Otherwise success with 202 is reported at
        // once on the calling thread, without contacting the device.
        if (WearConfig.debugMode) {
            Task<Void> task = mP2pClient.ping(mDevice, new PingCallback() {
                @Override
                public void onPingResult(int result) {
                    Logger2.info(logTag, "ping 结果:" + result);
                    if (callback != null) {
                        // Both 201 and 202 count as success, and any other result goes to
                        // onErrorCode. This callback is not routed through mainHandler.
                        if (result == 201 || result == 202) {
                            callback.onSuccess(result);
                        } else {
                            callback.onErrorCode(result);
                        }
                    }
                }
            });

            // Covers failure of the ping request itself, separate from a non-success result above,
            // so the callback can get an error code from either path.
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger2.info(logTag, "ping onFailure:" + Log.getStackTraceString(e));
                    if (callback != null) {
                        if (e instanceof WearEngineException) {
                            callback.onErrorCode(((WearEngineException) e).getErrorCode());
                        } else {
                            callback.onErrorCode(326002);
                        }
                    }
                }
            });
        }else {
            Logger2.info(logTag, "运动表不ping");
            if (callback != null) {
                callback.onSuccess(202);
            }
        }

    }

    /**
     * Thin pass-through to the P2P client addressed by device; the returned task can be wrapped
     * with attachSendCallbacks.
     */
    protected Task<Void> sendToDevice(Device device, Message message, SendCallback callback) {
        return mP2pClient.send(device, message, callback);
    }

    /**
     * Same as sendToDevice, but addressed to a peer.
     */
    protected Task<Void> sendToPeer(Peer peer, Message message, SendCallback callback) {
        return mP2pClient.send(peer, message, callback);
    }

    /**
     * With no timer running, this only clears the field.
     */
    protected void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        timerDisposable = null;
    }

    protected void startTimer(TimerCallback callback) {
        synchronized (lock) {
            // The first tick fires immediately and the rest every 5000 ms. Values count up from 0
            // and are delivered on the main thread.
            timerDisposable = io.reactivex.Observable.interval(0, 5000, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                    observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            Logger2.debug(logTag, "定时器:" + aLong);
                            if (callback != null) {
                                callback.onTick(aLong);
                            }
                            // Tick 24 arrives 24 × 5 s = 120 s after the start and is the 25th
                            // tick. It still gets onTick before onFinish, and then the
                            // subscription ends itself.
                            if (aLong >= 24) {
                                if (callback != null) {
                                    callback.onFinish();
                                }
                                timerDisposable.dispose();
                                Logger2.debug(logTag, "计时120秒,停止定时任务:" + aLong);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger2.debug(logTag, "定时器异常:" + throwable);
                            if (callback != null) {
                                callback.onError(throwable.getMessage());
                            }
                            // An error reports its message, then ends the subscription.
                            timerDisposable.dispose();
                        }
                    });
        }
    }

    /**
     * onTick receives the tick count, a Long passed as Object.
     */
    public interface TimerCallback {
        void onTick(Object o);

        void onFinish();

        void onError(String s);

    }

    /**
     * onSuccess receives 0 or 2 from ServiceApiSuccessListener. Error codes from handleApiError
     * arrive on the main thread.
     */
    public interface ApiLevelCallback extends ErrorCodeCallback {
        void onSuccess(Object o);
    }

    /**
     * Success carries the ping result: 201 or 202 from the device, or 202 outside debug mode.
     */
    public interface PingResultCallback extends ErrorCodeCallback {
        @Override
        void onErrorCode(int errorCode);

        void onSuccess(Object o);
    }
}
