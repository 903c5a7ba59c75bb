/*
 * Keeps one shared manager that exchanges sync messages with a connected wearable and hands the
 * replies to the app. When WearConfig.debugMode is set, incoming messages come through the
 * listener given to HiWearKitManager and sends use sendToDevice; otherwise initDevice builds a
 * Peer, registers a Receiver, and sends use sendToPeer. Both inbound paths end in handleIncoming,
 * which filters messages before passing them to the FileListener. Callers set the device with
 * initDevice, a SyncRepository through registerSyncListener and a FileListener through
 * initFileReceiver before syncHealthData starts a run. unregisterSync clears that state again.
 */
package app.sync;

import android.util.Log;
import android.widget.TextView;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.p2p.Message;
import com.huawei.wearengine.p2p.Peer;
import com.huawei.wearengine.p2p.Receiver;
import com.huawei.wearengine.p2p.SendCallback;

import app.codec.CommandCodec;
import app.logging.Logger2;
import e.h.b.callback.Callback;
import e.h.b.callback.Marker;
import app.parse.HexUtils;
import app.sync2.SyncRepository;
import dalnolix.DalnoLixBase;

import java.util.ArrayList;
import java.util.List;

public class HealthSyncManager extends DalnoLixBase {
    private Peer peer;
    private Receiver msgReceiver;
    private FileListener fileListener;

    //健康数据监听
    private HealthDataListener syncListener;

    TextView statusView;
    /**
     * Holds at most nine recent hex payloads, used to drop repeated type-1 messages outside debug
     * mode; it is emptied when a sync run starts.
     */
    List<String> recentMessages = new ArrayList<>();
    /**
     * Counts resends after result code 206 across all sends. Only syncHealthData resets it to
     * zero, so the four-resend limit applies per sync run, not per message.
     */
    private int retryCount = 0;

    /**
     * 文件同步文件错误回调
     */
    private Callback fileErrorListener;

    /**
     * Together with lastSyncId, remembers the last accepted syncHealthData request for the 1500 ms
     * repeat check in isRecentDuplicate.
     */
    public long lastSyncTime;
    private int lastSyncId;
    private Marker audioListener;

    private SyncRepository healthRepository;


    /**
     * Runs once, through InstanceHolder, and takes the P2P and device clients from mContext.
     */
    private HealthSyncManager() {
        Logger2.info(logTag, "HiWearKitSyncManager 初始化");
        this.mP2pClient = HiWear.getP2pClient(mContext);
        mDeviceClient = com.huawei.wearengine.HiWear.getDeviceClient(mContext);
        Logger2.info(logTag, "HiWearKitSyncManager 初始化结束 :" + this);
    }


    /**
     * The JVM creates the single instance when getInstance first touches this holder class.
     */
    private static class InstanceHolder {
        private static final HealthSyncManager instance = new HealthSyncManager();
    }

    public static synchronized HealthSyncManager getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * 智能表同步消息回调
     */
    MessageListener syncMessageListener;

    /**
     * Creates the listener once and reuses it, so repeated initDevice calls in debug mode hand
     * HiWearKitManager the same object, which only forwards to handleIncoming.
     */
    private MessageListener getMessageListener() {
        if (syncMessageListener == null) {
            syncMessageListener = new MessageListener() {
                @Override
                public void onMessage(Message message) {
                    handleIncoming(message);
                }
            };
            Logger2.info(logTag, "智能表初始化同步文件回调:" + syncMessageListener);
        }
        return syncMessageListener;
    }


    /**
     * Does nothing unless a FileListener is set. Messages of any type other than 1 skip every
     * check and go straight to the listener. Type-1 payloads are compared as hex strings, first
     * checked by handleHeartbeat and then filtered below. Any exception is logged, not thrown, and
     * that message is not forwarded.
     */
    private void handleIncoming(Message message) {
        if (fileListener != null) {
            Logger2.info(logTag, "message:" + (message.getType() == 2 ? "返回文件" : CommandCodec.toHexString(message.getData())) + ";mMsgRecForSportDevice=" + msgReceiver);
            try {
                if (message.getType() == 1) {
                    String data = CommandCodec.toHexString(message.getData());
                    // A false result from handleHeartbeat ends handling; the payload is only
                    // logged.
                    if (!handleHeartbeat(message, null)) {
                        Logger2.info(logTag, "错误码.data=" + data);
                        return;
                    }

                    // Outside debug mode, a payload equal to one of the last nine is dropped. Once
                    // the list reaches ten, the oldest entry goes, so after payloads A through J,
                    // A is evicted and a new A passes again.
                    if (!WearConfig.debugMode) {
                        //过滤重复的同步回调
                        boolean exists = recentMessages.contains(data);
                        if (exists) {
                            Logger2.info(logTag, "同步回调有重复数据 ;data=" + data);
                            return;
                        }
                        recentMessages.add(data);
                        if (recentMessages.size() >= 10) {
                            recentMessages.remove(0);
                            Logger2.info(logTag, "repeat.remove");
                        }
                    }
                    // In debug mode no repeat filter runs; instead messages are withheld until
                    // WearConfig.initialized is set, and two error payloads are consumed here when
                    // a repository exists.
                    if (WearConfig.debugMode) {
                        if (!WearConfig.initialized) {
                            Logger2.warn(logTag, "App智能表未连接设备,不返回消息数据");
                            return;
                        } else {
                            if (healthRepository != null) {
                                if (data.startsWith("8D07") && fileErrorListener != null) {
                                    //收到空文件错误码,回调空文件
                                    int fileId = Integer.parseInt(data.substring(4, 10), 16);
                                    fileErrorListener.onResult(fileId);
                                    Logger2.warn(logTag, "收到空文件错误码,回调空文件,错误码:" + data + ";文件id=" + fileId);
                                    return;
                                } else if (data.contains("7F04000493E4") && audioListener != null) {
                                    //收到音频同步完成错误码
                                    healthRepository.finishAudioSync(0);
                                    Logger2.warn(logTag, "收到音频同步完成错误码");
                                    return;
                                }
                            }
                        }
                    }
                }
                //不是错误码则回调给实现类
                this.fileListener.onFileMessage(message);
            } catch (Exception e) {
                Logger2.warn(logTag, "文件分发异常:" + Log.getStackTraceString(e));
            }
        }
    }


    /**
     * 发送回调
     */
    private SendCallback createSendCallback(final byte[] data, final HealthSyncManager.SendResultListener listener) {
        // Code 207 reports success; 206 triggers a retry; any other code reports failure through
        // postToMain. On 206 while retryCount is below four, it pings the device, then after 2000
        // ms resends the same bytes with the same listener, which builds a fresh callback. The
        // fifth 206 in a run reports failure with that code. With a null listener nothing is
        // reported and no retry happens.
        return new SendCallback() {
            @Override
            public void onSendProgress(long currentSize) {
                Logger2.info(logTag, "sendCallback onSendProgress: " + currentSize);
            }

            @Override
            public void onSendResult(int resultCode) {
                Logger2.info(logTag, "sendCallback onSendResult: " + resultCode);
                if (listener != null) {
                    if (207 == resultCode) {
                        listener.onSendSuccess();
                    } else if (206 == resultCode) {
                        //发送失败重试
                        if (retryCount < 4) {
                            retryCount++;
                            HealthSyncManager.this.syncPing(null);
                            postDelayed(() -> {
                                Logger2.info(logTag, "发送同步失败,重发第" + retryCount + "次");
                                HealthSyncManager.this.sendMessage(data, listener);
                            }, 2000L);
                        } else {
                            postToMain(() -> listener.onSendFailed(resultCode));
                            Logger2.info(logTag, "listener=" + listener + ";重试" + retryCount + "次都失败,返回同步失败结果:" + resultCode);
                        }
                    } else {
                        postToMain(() -> listener.onSendFailed(resultCode));
                    }
                }
            }
        };
    }


    /**
     * The listener is cast to SendResultListener, so a non-null object of another type throws
     * ClassCastException; null is accepted. Nothing is sent or reported if the built message is
     * null or no device is set.
     */
    public void sendMessage(byte[] data, Object listener) {
        HealthSyncManager.SendResultListener sendListener = (HealthSyncManager.SendResultListener)listener;
        Logger2.info(logTag, "sendMsg->" + HexUtils.toHexString(data));
        Message.Builder builder = new Message.Builder();
        builder.setPayload(data);
        Message message = builder.build();
        if (message == null) {
            return;
        }
        if (mDevice == null) {
            return;
        }
        // Debug mode sends to the device directly; otherwise the Peer built in initDevice is the
        // target.
        if (WearConfig.debugMode) {
            Task<Void> task = sendToDevice(mDevice, message, createSendCallback(data, sendListener));
            attachSendCallbacks(task, sendListener);
        } else {
            Task<Void> task = sendToPeer(peer, message, createSendCallback(data, sendListener));
            attachSendCallbacks(task, sendListener);
        }
    }

    /**
     * Passes the flag to the repository if one exists; unregisterSync calls this with true before
     * resetting.
     */
    public void setSyncEnabled(boolean listener) {
        if (null != healthRepository) {
            healthRepository.setSyncing(listener);
        }
    }


    /**
     * Stores the value in the repository's retryEnabled field; with no repository the call has no
     * effect.
     */
    public void setProtocolRejected(boolean canSync) {
        if (null != healthRepository) {
            healthRepository.retryEnabled = canSync;
            Logger2.info(logTag, "未同意协议:" + healthRepository.retryEnabled);
        }
    }

    /**
     * 同步初始化设备
     */
    protected void initDevice(Device dev) {
        // The device is stored first because registerSyncReceiver returns early without it. In
        // debug mode only the shared message listener is handed to HiWearKitManager; otherwise the
        // Peer combines the device with the configured package name and fingerprint, and a
        // receiver is registered for it.
        this.mDevice = dev;
        if (WearConfig.debugMode) {
            Logger2.info(logTag, "智能表初始化设备");
            HiWearKitManager.getInstance().setOnSyncMessageListener(getMessageListener());
        } else {
            Peer.Builder builder = new Peer.Builder();
            builder.setDevice(dev);
            builder.setPkgName(WearConfig.syncPackageName);
            builder.setFingerPrint(WearConfig.systemAppTag);
            this.peer = builder.build();
            Logger2.info(logTag, "运动表构建peer =" + peer + ";同步包名:" + WearConfig.syncPackageName + ";同步签名:" + WearConfig.systemAppTag);
            registerSyncReceiver();
        }
    }

    /**
     * 设置文件错误回调
     */
    public void setFileErrorListener(
            Callback listener
    ) {
        this.fileErrorListener = listener;

    }

    /**
     * 设置音频同步回调
     */
    public void setAudioListener(Marker listener) {
        this.audioListener = listener;
    }


    /**
     * A request is a repeat when its id matches the last accepted one and it comes less than 1500
     * ms from it in either direction. Only accepted requests update the stored id and time: id 5
     * at 0 ms is accepted, 5 at 1000 ms dropped, 5 at 1600 ms accepted, since it is measured from
     * 0 ms.
     */
    private boolean isRecentDuplicate(final int senderId) {
        long nowTime = System.currentTimeMillis();
        boolean duplicate = this.lastSyncId == senderId && Math.abs(nowTime - lastSyncTime) < 1500;
        if (duplicate) {
            Logger2.warn(logTag, "startHealthTest 同步相同文件时间接近,不发送同步:" + senderId + ";syncTimeStamp=" + lastSyncTime + ";nowTime=" + nowTime);
        } else {
            lastSyncId = senderId;
            lastSyncTime = nowTime;
        }
        return duplicate;
    }



    /**
     * 周期同步健康数据
     */
    public void syncHealthData(final int senderId, final long fStartTime, final long fEndTime) {
        // With no repository but a registered listener, onError2 gets a DISCONNECT exception. With
        // neither, the repeat check may still record the request, but no run starts.
        if (null == healthRepository && null != syncListener) {
            Exception exception = new Exception("DISCONNECT");
            postToMain(() -> syncListener.onError2(exception));
            Logger2.warn(logTag, "周期同步前可能未注册");
        } else {
            if (WearConfig.debugMode && !WearConfig.initialized) {
                Logger2.warn(logTag, "App智能表未连接设备,不发送同步");
            } else if (isRecentDuplicate(senderId)) {
                Logger2.warn(logTag, "HealthSyncData 同步相同文件时间接近,不发送同步:" + senderId);
            } else {
                Logger2.info(logTag, "周期 mMsgRecForSportDevice=" + msgReceiver + ";healthRepository=" + healthRepository);
                if (healthRepository != null) {
                    // Each run starts from a clean state: syncing off, the repeat list emptied and
                    // the retry count zero, before the repository starts with the time range.
                    healthRepository.setSyncing(false);
                    recentMessages.clear();
                    retryCount = 0;
                    healthRepository.startSync(statusView, senderId, fStartTime, fEndTime);
                }
            }
        }

    }

    /**
     * 同步注销
     */
    public void unregisterSync() {
        // The receiver is unregistered only outside debug mode. The repository is reset before
        // every reference is dropped, so afterwards registerSyncListener creates a new repository
        // and sendMessage does nothing until initDevice sets a device again.
        Logger2.info(logTag, "同步注销前(运动表会注销同步接收器):mMsgRecForSportDevice=" + msgReceiver);
        if (msgReceiver != null && mP2pClient != null && !WearConfig.debugMode) {
            // 运动表注销
            mP2pClient.unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
        setSyncEnabled(true);
        Logger2.info(logTag, "同步注销前:healthRepository 准备清空监听列表");
        if (healthRepository != null) {
            healthRepository.reset();
        }
        fileListener = null;
        healthRepository = null;
        mDevice = null;
        Logger2.info(logTag, "unregister:mMsgRecForSportDevice=" + msgReceiver);
    }

    /**
     * Without this listener handleIncoming drops every message.
     */
    public void initFileReceiver(HealthSyncManager.FileListener listener) {
        this.fileListener = listener;
        Logger2.info(logTag, "HealthRepository initListener:" + fileListener);
    }

    /**
     * Creates the repository on first call and reuses it after; that repository also becomes the
     * file-error and audio listener. A receiver is registered here only when a device is set and
     * none exists yet.
     */
    public void registerSyncListener(HealthSyncManager.HealthDataListener listener) {
        this.syncListener = listener;
        if (null == healthRepository) {
            healthRepository = new SyncRepository();
            Logger2.info(logTag, "healthRepository 初始化:" + healthRepository);
        }
        healthRepository.setListener(listener);
        healthRepository.registerFileReceiver();
        setFileErrorListener(healthRepository);
        setAudioListener(healthRepository);
        if (null == msgReceiver && mDevice != null && mP2pClient != null) {
            registerSyncReceiver();
        }
        checkApiOld(null);
    }

    /**
     * 注册运动表同步消息接收器
     */
    private void registerSyncReceiver() {
        // Registers only outside debug mode and only with both client and device. The receiver
        // routes messages into handleIncoming; success or failure of registration is only logged.
        if (mP2pClient == null || mDevice == null || WearConfig.debugMode) {
            Logger2.warn(logTag, "mP2pClient =" + mP2pClient + ";mDevice=" + mDevice);
            return;
        }
        msgReceiver = new Receiver() {
            @Override
            public void onReceiveMessage(Message message) {
                handleIncoming(message);
            }
        };

        Task<Void> task = mP2pClient.registerReceiver(peer, msgReceiver);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void mVoid) {
                Logger2.info(logTag, "registerSyncReceiver onSuccess :" + msgReceiver);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger2.warn(logTag, "registerReceiver onFailure");
            }
        });
    }


    //移除同步监听
    public void removeListener(HealthDataListener listener) {
        if (null != healthRepository) {
            healthRepository.removeListener(listener);
        }
    }


    /**
     * onError2 is called here by syncHealthData with a DISCONNECT exception; the listener is also
     * handed to the repository.
     */
    public interface HealthDataListener<T> {
        void onHealthData(int errorCode, int syncDataType, List<T> dataList);

        void onStatus(int errorCode);

        void onError2(Exception e);
    }

    /**
     * Driven by the send callback: success on code 207, failure with the code otherwise, after the
     * 206 retries run out.
     */
    public interface SendResultListener {
        void onSendSuccess();

        void onSendFailed(int code);
    }

    public interface FileListener {
        void onFileMessage(Message message);
    }

    /**
     * Also used by the 206 retry path with a null callback.
     */
    public void syncPing(PingResultCallback listener) {
        ping(listener);
    }

    /**
     * 外部主动触发同步日志
     */
    public void syncSmartLog(HealthSyncManager.SyncLogListener listener) {
        // Sets the log listener when a repository exists. A run starts only in debug mode,
        // covering time 0 to now under a fixed id, so a second call within 1500 ms is dropped as a
        // repeat.
        if (null != healthRepository) {
            healthRepository.setSyncLogListener(listener);
        }
        if (WearConfig.debugMode) {
            syncHealthData(2300001, 0, System.currentTimeMillis());
        }
    }

    public interface MessageListener {
        void onMessage(Message message);
    }

    public interface SyncLogListener {
        void onSyncStart();

        void onSyncEnd();
    }
}
