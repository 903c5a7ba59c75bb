/*
 * Connects the app to a paired wearable through the WearEngine client APIs: it lists bonded
 * devices, picks a connected one, registers a per-device P2P message receiver and a connection
 * monitor for it, and sends byte commands or files to it. Incoming messages are split: file-type
 * messages and those accepted by handleHeartbeat go to the sync listener, while the rest pass
 * duplicate filtering and marker checks before being posted on the main thread to every registered
 * MessageListener, with an optional timestamp prefix unpacked. Connection changes from the monitor
 * or the service connection are fanned out to ConnectStateListeners on the main thread. When the
 * service disconnects, a timer polls bonded devices through retryRegister until a connected one is
 * registered again. mDevice, mMsgReceiver, deviceList, the listener collections and the retry
 * counters are shared by all these paths, and a device must be chosen by getFilteredDevices or
 * retryRegister before sends or receives can work.
 */
package app.sync;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.health.wearlinklib.BuildConfig;
import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.client.ServiceConnectionListener;
import com.huawei.wearengine.common.WearEngineErrorCode;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.monitor.MonitorData;
import com.huawei.wearengine.monitor.MonitorItem;
import com.huawei.wearengine.p2p.Message;
import com.huawei.wearengine.p2p.Receiver;
import com.huawei.wearengine.p2p.SendCallback;

import app.logging.Logger2;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import app.codec.CommandCodec;
import app.parse.HexUtils;
import dalnolix.DalnoLixBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Extends DalnoLixBase, from which it inherits the clients (mP2pClient, mDeviceClient,
 * mMonitorClient, mWearEngineClient), mDevice, mainHandler, postToMain and logTag used below; it
 * also implements the foreground callback so it can observe app visibility changes.
 */
public class HiWearKitManager extends DalnoLixBase implements AppForegroundMonitor.ForegroundListener {
    /**
     * Held only while retryRegister requests bonded devices and attaches its callback; the
     * callback body runs later, outside this lock.
     */
    private final Object lock6 = new Object();
    //接收手表数据
    protected Receiver mMsgReceiver;
    /**
     * Single slot that receives file-type messages and messages that handleHeartbeat claims;
     * setOnSyncMessageListener replaces it.
     */
    HealthSyncManager.MessageListener mSyncMessageListener;
    /**
     * Optional sink for appendLog; when it is null, appendLog only logs.
     */
    private TextView mLogView;
    /**
     * Plain ArrayList, so registering the same listener twice makes it receive every state twice,
     * and remove drops only one of the copies.
     */
    private final List<ConnectStateListener> mConnectStateListeners = new ArrayList<>(0);
    //消息监听器
    final ConcurrentLinkedDeque<MessageListener> listeners = new ConcurrentLinkedDeque<>();
    //按设备Uuid缓存的消息接收器
    private Map<String, Receiver> msgRecMap = new HashMap<>();
    /**
     * Bonded devices that survived the name filter; getConnectedDevice scans them in list order,
     * and onDevices receives this same list object rather than a copy.
     */
    final List<Device> deviceList = new ArrayList<>();

    /**
     * Maps each upper-case hex reply to the time it was last accepted; it gains one entry per
     * distinct reply.
     */
    private final Map<String, Long> dataCompare = new HashMap<>();
    /**
     * Looked up by a hex reply marker to find the command passed to sendActiveAndTest.
     */
    final Map<String, String> commandMap = new HashMap<>();
    /**
     * Hex commands keyed by timestamp; mayRetry resends from it, and the debug-mode reply path
     * clears it after every accepted reply.
     */
    final Map<Long, String> commandMap2 = new HashMap<>();
    /**
     * Key that mayRetry uses to look up the command to resend in commandMap2.
     */
    private long timeStamp;
    /**
     * Number of resends done by mayRetry; it stops at 3, and sendWithPing resets it to 0.
     */
    int retryCount = 0;
    /**
     * The one pending retry; mayRetry cancels the previous runnable before posting a new one, so
     * at most one is queued.
     */
    Runnable retryRunnable;
    /**
     * Set to 2 when getConnectedDevice sees a connected device, and set to each state that
     * dispatchConnectState delivers.
     */
    public int mConnectState;

    /**
     * Lazy holder: INSTANCE is built, and the whole constructor wiring runs, the first time
     * getInstance touches this class, and JVM class initialization makes it happen once.
     */
    private static class InstanceHolder {
        private static final HiWearKitManager INSTANCE = new HiWearKitManager();
    }

    /**
     * 信道管理器单例对象
     */
    public static synchronized HiWearKitManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Unregisters the current receiver asynchronously and nulls mMsgReceiver only when that
     * succeeds; mDevice and the message listeners are cleared at once whatever the outcome, and
     * msgRecMap keeps the receiver so prepareMsgReceiver can reuse it.
     */
    public void releaseListeners() {
        Logger2.i(logTag, "回收前:mMsgReceiver: " + mMsgReceiver + ";listeners=" + listeners);
        if (mMsgReceiver != null && mP2pClient != null) {
            Task<Void> task = mP2pClient.unregisterReceiver(mMsgReceiver);
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    //消息回收
                    mMsgReceiver = null;
                    Logger2.i(logTag, "回收监听器,onSuccess,mMsgReceiver=null");
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger2.i(logTag, "回收监听器,onFailure:" + Log.getStackTraceString(e));
                }
            });
        }
        // From here on, sendMsg and sendFile report 16135 until a device is chosen again.
        mDevice = null;
        listeners.clear();
        Logger2.i(logTag, "回收监听器,清空监听列表");
    }

    /**
     * Listeners are called from dispatchConnectState on the main thread.
     */
    public void registerConnectStateListener(ConnectStateListener listener) {
        mConnectStateListeners.add(listener);
    }

    public void unregisterConnectStateListener(ConnectStateListener listener) {
        mConnectStateListeners.remove(listener);
    }

    /**
     * SendCommandCallback receives this manager, the caller's callback and the sent bytes, and
     * reports the delivery outcome.
     */
    private SendCallback createSendCallback(byte[] bytes, final SendResultCallback sendResultCallback) {
        return new SendCommandCallback(this, sendResultCallback, bytes);
    }

    private SendCallback createFileSendCallback(File file, final SendResultCallback sendResultCallback) {
        return new SendFileCallback(this, sendResultCallback, file);
    }

    /**
     * No-op until mWearEngineClient exists; the task result is only logged or appended to the log
     * view.
     */
    private void registerServiceConnection() {
        if (mWearEngineClient == null) {
            return;
        }
        Task<Void> task = mWearEngineClient.registerServiceConnectionListener();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                appendLog("接口调用成功" + System.lineSeparator());
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof WearEngineException) {
                    WearEngineException wearEngineException = (WearEngineException) e;
                    Logger2.e(logTag, "ServiceConnection onFailure->code:" + wearEngineException.getErrorCode());
                    Logger2.e(logTag, "ServiceConnection onFailure->msg:" + wearEngineException.getMessage());
                } else {
                    Logger2.e(logTag, "ServiceConnection Exception->msg:" + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * On the first connected bonded device, drops the old receiver without waiting for the
     * unregister task and replaces deviceList with every bonded device. It then re-selects the
     * device and calls retryCallback. If no device is connected, or the list is empty, nothing is
     * registered and retryCallback is not called.
     */
    public void retryRegister(RetryCallback retryCallback) {
        synchronized (lock6) {
            if (mDeviceClient != null) {
                mDeviceClient.getBondedDevices().addOnSuccessListener(new OnSuccessListener<List<Device>>() {
                    @Override
                    public void onSuccess(List<Device> devices) {
                        if (devices != null && devices.size() > 0) {
                            for (Device device : devices) {
                                if (device.isConnected()) {
                                    Logger2.i(logTag, "getDeviceList=" + devices);
                                    Logger2.i(logTag, "retryRegister注册, 回收前:mMsgReceiver: " + mMsgReceiver + ";listeners=" + (listeners));
                                    if (mMsgReceiver != null && mP2pClient != null) {
                                        mP2pClient.unregisterReceiver(mMsgReceiver);
                                        mMsgReceiver = null;
                                        Logger2.i(logTag, "unregisterReceiver 释放 mMsgReceiver");
                                    }
                                    // Unlike getFilteredDevices, this keeps all bonded devices,
                                    // ignoring WearConfig.watchAppNames.
                                    deviceList.clear();
                                    deviceList.addAll(devices);
                                    // Clearing mDevice makes getConnectedDevice take its
                                    // new-device branch, so the receiver, monitor and peer mode
                                    // are redone even for the same watch.
                                    mDevice = null;
                                    // A null callback means no onDevices notification is posted
                                    // for this re-selection.
                                    getConnectedDevice(null);
                                    if (retryCallback != null) {
                                        retryCallback.onRetry();
                                        Logger2.i(logTag, "retryRegister mMsgReceiver=" + mMsgReceiver);
                                        Logger2.i(logTag, "retryRegister mDevice=" + mDevice);
                                        Logger2.i(logTag, "retryRegister mMonitorListener=" + mMonitorListener);
                                    }
                                    break;
                                }
                            }
                        } else {
                            Logger2.e(logTag, "retryRegister 设备列表为空");
                        }
                    }
                });
            }
        }
    }

    /**
     * Scans deviceList for connected devices. A connected device whose UUID matches mDevice is
     * kept without re-registration, but the scan continues, so with [A, B] both connected and
     * mDevice equal to A, mDevice becomes B. The first connected device that differs becomes
     * mDevice and gets sync init, a receiver, a connection monitor and a version query. onDevices
     * is posted even when no device is connected.
     */
    final void getConnectedDevice(final DeviceListCallback listener) {
        for (Device device : deviceList) {
            Logger2.i(logTag, "getConnectedDevice Name:" + device.getName() + ";isConnected=" + device.isConnected());
            if (device.isConnected()) {
                mConnectState = 2;
                if (mDevice != null && mDevice.getUuid().equals(device.getUuid())) {
                    Logger2.i(logTag, "registerToP2pService,相同设备,mDevice.getUuid=" + device.getUuid());
                } else {
                    mDevice = device;
                    // Peer mode turns off when the upper-cased name contains any of the three
                    // listed markers; for example, a name with none of them gives true, and
                    // setIntelligentMode then uses the wear package name and signature.
                    setIntelligentMode(!device.getName().toUpperCase().contains("JUPITER") && !device.getName().toUpperCase().contains("MOLLY") && !device.getName().toUpperCase().contains("HUAWEI WATCH D"));
                    //找到有效手表后创建同步对象
                    HealthSyncManager.getInstance().initDevice(mDevice);
                    Logger2.i(logTag, "mMsgReceiver=" + mMsgReceiver);
                    // Must run after mDevice is assigned, since it keys msgRecMap by mDevice's
                    // UUID and registers the receiver for that device.
                    prepareMsgReceiver();
                    Logger2.i(logTag, "getConnectedDevice,mDevice Name:" + mDevice.getName() + ";isConnected=" + mDevice.isConnected() + "; registerSwitchMsg");
                    //添加设备变动监听
                    registerConnectionMonitor(device);
                    //查询手表版本
                    getDeviceVersion();
                    break;
                }
            }
        }
        {
            // Posted whatever the scan found, so the callback can also receive an empty list or a
            // list with no connected device.
            postToMain(() -> {
                if (listener != null) {
                    listener.onDevices(deviceList);
                }
            });
        }
    }

    /**
     * Registration needs both a receiver and a device; callers such as prepareMsgReceiver check
     * mP2pClient first, because it is used here without a null check.
     */
    private void registerMsgReceiver() {
        if (mMsgReceiver != null && mDevice != null) {
            Task<Void> task = mP2pClient.registerReceiver(mDevice, mMsgReceiver);
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger2.i(logTag, "registerReceiver onSuccess :" + mMsgReceiver);
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger2.e(logTag, "registerReceiver onFailure:" + Log.getStackTraceString(e));
                }
            });
        } else {
            Logger2.e(logTag, "注册异常,未注册: mMsgReceiver=" + (mMsgReceiver) + ";mDevice=" + (mDevice));
        }
    }

    /**
     * Depends on initMonitorListener having run (the constructor does this through
     * initConnection); otherwise only an error is logged and connection changes for this device
     * are not observed.
     */
    private void registerConnectionMonitor(final Device device) {
        if (mMonitorListener != null) {
            Task<Void> task = mMonitorClient.register(device, MonitorItem.MONITOR_ITEM_CONNECTION, mMonitorListener);
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger2.e(logTag, "registerConnected 注册onFailure" + " Name=" + device.getName() + "\n" + Log.getStackTraceString(e));
                }
            });
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger2.i(logTag, "registerConnected 注册onSuccess" + " Name=" + device.getName());
                }
            });
        } else {
            Logger2.e(logTag, "注册状态监听失败 mMonitorListener=null");
        }
    }

    /**
     * Builds a fresh Receiver. Every incoming message is ignored, including sync data, while no
     * MessageListener is registered.
     */
    private void initMsgReceiver() {
        mMsgReceiver = new Receiver() {
            @Override
            public void onReceiveMessage(Message message) {
                try {
                    if (listeners != null && listeners.size() > 0) {
                        // Type 2 marks a file message; only non-file payloads are hex-dumped into
                        // the log.
                        Logger2.i(logTag, "message:" + (message.getType() == 2 ? "收到文件类型的返回" : CommandCodec.toHexString(message.getData())) + ";mMsgReceiver=" + (mMsgReceiver));
                        //文件类型及同步数据交给同步监听器
                        if (message.getType() == 2 || handleHeartbeat(message, listeners)) {
                            Logger2.i(logTag, "同步数据");
                            if (mSyncMessageListener != null) {
                                mSyncMessageListener.onMessage(message);
                            } else {
                                Logger2.i(logTag, "收到同步数据,但接收器为空:" + (mSyncMessageListener));
                            }
                        } else {
                            byte[] data = message.getData();
                            final String dataHex = CommandCodec.toHexString(data).toUpperCase();
                            // Identical replies within 10 ms are dropped here, before marker
                            // handling and before any listener sees them.
                            if (isDuplicateReply(dataHex)) {
                                Logger2.i(logTag, "短时间收到2次错误码,不返回");
                                return;
                            }
                            {
                                // In peer mode, replies are gated on WearConfig.initialized. A
                                // reply containing the first marker while the app is in the
                                // foreground triggers sendActive, and one containing the second
                                // marker triggers sendActiveAndTest; both stop there. The third
                                // marker clears the rejected flag and falls through.
                                if (WearConfig.debugMode) {
                                    if (!WearConfig.initialized) {
                                        Logger2.e(logTag, "App智能表未连接设备,不返回开关");
                                        return;
                                    }
                                    if (AppForegroundMonitor.isForeground && dataHex.toUpperCase().contains("7F04000372D3")) {
                                        sendActive(listeners);
                                        return;
                                    } else if (dataHex.toUpperCase().contains("7F04000372D4")) {
                                        String command = commandMap.get("7F04000372D4");
                                        sendActiveAndTest(listeners, command);
                                        return;
                                    } else if (dataHex.toUpperCase().contains("7F04000372D2")) {
                                        HealthSyncManager.getInstance().setProtocolRejected(false);
                                    } else if (dataHex.toUpperCase().contains("7F0400052081")) {
                                        //此回复无需处理
                                    }
                                    // The 16 hex characters after the leading byte form an 8-byte
                                    // timestamp; for example, "8C00000000000001F4AB" gives
                                    // "00000000000001F4", which is 500. Here it is only used for
                                    // logging.
                                    if (dataHex.toUpperCase().startsWith("8C00")) {
                                        //时间戳解析
                                        String timeHex = dataHex.substring(2, 18);
                                        long timeStamp = HexUtils.hexToLong(timeHex);
                                        final String c1 = commandMap2.get(timeStamp);
                                        Logger2.i(logTag, "收到带时间戳的返回;command=" + c1 + ";commandMap=" + (commandMap2));
                                    }
                                    // Every reply that reaches this point empties commandMap2, so
                                    // a pending mayRetry then finds no command and resends
                                    // nothing; lastSyncTime is reset as well.
                                    commandMap2.clear();
                                    HealthSyncManager.getInstance().lastSyncTime = 0;
                                    Logger2.i(logTag, "收到回复,清除缓存commandMap,刷新时间syncTimeStamp=0");
                                }
                            }
                            // 将数据发送至APP
                            postToMain(() -> {
                                if (listeners.size() > 0) {
                                    for (final MessageListener listener : listeners) {
                                        if (listener != null) {
                                            // A reply of the form "8C" followed by a 16-hex
                                            // timestamp and a payload is rebuilt as a payload-only
                                            // Message. For example, "8C00000000000001F4AB01" gives
                                            // timestamp 500 and bytes {0xAB, 0x01}, and exactly 18
                                            // characters gives an empty payload.
                                            if (dataHex.startsWith("8C") && dataHex.length() >= 18) {//8C开头
                                                long timeStamp = (HexUtils.hexToLong(dataHex.substring(2, 18)));
                                                String command = dataHex.substring(18);
                                                byte[] command2 = CommandCodec.hexToBytes(command);
                                                Message.Builder builder = new Message.Builder();
                                                builder.setPayload(command2);
                                                listener.onMessage(timeStamp, builder.build());
                                                Logger2.i(logTag, "带时间戳的应答:" + listener + ";返回:" + command + ";timeStamp:" + timeStamp);
                                            } else {
                                                // Timestamp 0 tells listeners that the reply carried
                                                // no timestamp prefix.
                                                listener.onMessage(0, message);
                                                Logger2.i(logTag, "不带时间戳应答:" + listener + ";返回=" + dataHex);
                                            }
                                        }
                                        Logger2.i(logTag, "开关receiver:" + listener);
                                    }
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    // Any exception while routing a message is logged and swallowed, so one bad
                    // message does not break the receiver.
                    e.printStackTrace();
                    Logger2.e(logTag, "接收消息异常捕获:" + Log.getStackTraceString(e));
                }
            }
        };
        Logger2.i(logTag, "开关接收器初始化mMsgReceiver=" + (mMsgReceiver));
    }

    /**
     * 同一回复在10毫秒内重复收到时返回true
     */
    private boolean isDuplicateReply(String command) {
        // Example: first seen at t=1000, so it is stored and false is returned; seen again at
        // 1005, the gap of 5 is under 10, so true and the stored time stays 1000; at 1012 the gap
        // is 12, so false and 1012 is stored. Math.abs also treats a backwards clock jump under 10
        // ms as a duplicate.
        if (dataCompare.get(command) != null) {
            long now = System.currentTimeMillis();
            long get = dataCompare.get(command);
            if (Math.abs(now - get) < 10) {
                Logger2.i(logTag, "收到2次,返回的数据:" + ((command)) + ";timeRec=" + get + ";timeNow=" + now);
                return true;
            } else {
                Logger2.i(logTag, "收到2次,间隔大于10ms.返回的数据:" + ((command)) + ";timeRec=" + get + ";timeNow=" + now);
                dataCompare.put(command, now);
            }
        } else {
            long now = System.currentTimeMillis();
            dataCompare.put(command, now);
            Logger2.i(logTag, "缓存收到的返回码=" + (command) + ";时间:" + now);
        }
        Logger2.i(logTag, "dataCompare.size=" + (dataCompare.size()));
        return false;
    }

    /**
     * Posted to the main thread because Android views such as mLogView may only be touched on the
     * UI thread.
     */
    final void appendLog(final String string) {
        postToMain(() -> {
            Logger2.i(logTag, string);
            if (mLogView != null) {
                mLogView.append(string);
            }
        });
    }

    /**
     * Reports the exception's WearEngine error code, or the fixed code 16133 for any other
     * exception, on the main thread; a null listener only gets the log.
     */
    private OnFailureListener createBondedFailureListener(final DeviceListCallback listener) {
        return new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger2.e(logTag, "getBondedDevices onFailure->" + Log.getStackTraceString(e));
                if (e instanceof WearEngineException) {
                    final WearEngineException wearEngineException = (WearEngineException) e;
                    Logger2.e(logTag, "getBondedDevices onFailure->code:" + wearEngineException.getErrorCode());
                    Logger2.e(logTag, "getBondedDevices onFailure->msg:" + wearEngineException.getMessage());
                    postToMain(() -> {
                        if (listener != null) {
                            listener.onError3(wearEngineException.getErrorCode());
                        }
                    });
                } else {
                    postToMain(() -> {
                        if (listener != null) {
                            listener.onError3(16133);
                        }
                    });
                }
            }
        };
    }

    /**
     * With a non-empty WearConfig.watchAppNames, a device is kept if its upper-cased name contains
     * any upper-cased filter, and a name matching two filters is added twice; with no filters,
     * every device is kept. Appends without clearing, so callers clear deviceList first. An empty
     * or null result reports 16133 instead of selecting a device.
     */
    private OnSuccessListener<List<Device>> createBondedSuccessListener(final DeviceListCallback listener, final String... names) {
        return new OnSuccessListener<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {
                if (devices != null && devices.size() > 0) {
                    Logger2.i(logTag, "GetBondSuccess devices = " + devices);
                    {
                        for (Device device : devices) {
                            if (WearConfig.watchAppNames != null && WearConfig.watchAppNames.length > 0) {
                                for (String name : WearConfig.watchAppNames) {
                                    if (device.getName().toUpperCase().contains(name.toUpperCase())) {
                                        //只保留过滤的设备组
                                        deviceList.add(device);
                                    }
                                }
                            } else {
                                //全部添加
                                deviceList.add(device);
                            }
                        }
                        Logger2.i(logTag, "GetBondSuccess deviceList.size= " + deviceList.size() + ";deviceList=" + (deviceList));
                    }
                    getConnectedDevice(listener);
                } else {
                    Logger2.e(logTag, "listener=" + (listener));
                    postToMain(() -> {
                        if (listener != null) {
                            listener.onError3(16133);
                        }
                    });
                    Logger2.e(logTag, "devices is null or devices size is 0");
                }
            }
        };
    }

    /**
     * Clears deviceList, stores names as the global WearConfig.watchAppNames filter, and, once
     * checkApiOld succeeds, fetches bonded devices. A failed API check reports 2 to the listener.
     */
    public void getFilteredDevices(final DeviceListCallback listener, final String... names) {
        deviceList.clear();
        Logger2.i(logTag, "mDeviceVersion:" + WearConfig.mDeviceVersion);
        Logger2.i(logTag, "过滤的设备组:" + Arrays.toString(WearConfig.watchAppNames));
        // Calling with no names stores an empty array, which makes the success listener keep every
        // bonded device.
        WearConfig.watchAppNames = names;
        Logger2.i(logTag, "HiWearConfig设备组:" + Arrays.toString(WearConfig.watchAppNames));

        checkApiOld(new ApiLevelCallback() {
            @Override
            public void onErrorCode(int errorCode) {
                Logger2.i(logTag, "checkApi onError:" + errorCode);
                postToMain(() -> listener.onError3(2));
            }

            @Override
            public void onSuccess(Object obj) {
                Logger2.i(logTag, "checkApi onSuccess");

                Task<List<Device>> task = mDeviceClient.getBondedDevices();
                task.addOnSuccessListener(createBondedSuccessListener(listener, names));
                task.addOnFailureListener(createBondedFailureListener(listener));
            }
        });
    }

    /**
     * Null and already-present listeners are ignored; the concurrent deque lets the main-thread
     * dispatch loop iterate while listeners are added or removed.
     */
    private void addListener(MessageListener listener) {
        if (!listeners.contains(listener) && listener != null) {
            listeners.add(listener);
            Logger2.i(logTag, "add listener:" + listener + ";listeners=" + listeners);
        }
    }

    /**
     * Adds the listener and creates a receiver only if none exists and a device and client are
     * available, then runs the API check with no callback.
     */
    public void registerReceiver(MessageListener listener) {
        addListener(listener);
        Logger2.i(logTag, "wearLink版本branch:1.0.0.203;DEBUG=" + BuildConfig.DEBUG);
        if (mMsgReceiver == null) {
            if (mDevice != null && mP2pClient != null) {
                prepareMsgReceiver();
                Logger2.i(logTag, "注册开关消息接收器");
            }
        }
        checkApiOld(null);
    }

    /**
     * The connection listener is built only on the first call, so later calls keep the first
     * callback. On disconnect it reports true and state 3, then restarts a timer whose ticks run
     * retryRegister. A successful retry rebuilds the client, reports state 2 and stops the timer,
     * while timer expiry clears mDevice, after which dispatchConnectState drops states.
     */
    public void registerServiceState(final ServiceStateCallback listener) {
        if (mConnectionListener == null) {
            mConnectionListener = new ServiceConnectionListener() {
                @Override
                public void onServiceConnect() {
                    appendLog("WearEngine 连接" + System.lineSeparator() + ";mWearEngineClient=" + (mWearEngineClient));
                }

                @Override
                public void onServiceDisconnect() {
                    postToMain(() -> {
                        if (listener != null) {
                            listener.onStateChanged(true);
                        }
                        // This posts once more to the main handler, and it is dropped there if
                        // mDevice is already null.
                        dispatchConnectState(3, false);
                    });
                    stopTimer();
                    startTimer(new TimerCallback() {
                        @Override
                        public void onTick(Object obj) {
                            Logger2.i(logTag, "调用获取设备列表接口");
                            retryRegister(new RetryCallback() {
                                @Override
                                public void onRetry() {
                                    registerServiceState(null);
                                    dispatchConnectState(2, false);
                                    stopTimer();
                                }
                            });
                        }

                        @Override
                        public void onError(String timeout) {
                            stopTimer();
                            Logger2.e(logTag, "定时器,onError" + timeout);
                        }

                        @Override
                        public void onFinish() {
                            mDevice = null;
                            Logger2.e(logTag, "定时器,onFinish,mDevice = null");
                        }
                    });
                    Logger2.i(logTag, "WearEngine 服务断开了");
                }
            };
        }
        // Every call creates a new client bound to the shared connection listener and then
        // registers the connection.
        mWearEngineClient = HiWear.getWearEngineClient(mContext, mConnectionListener);
        registerServiceConnection();
    }

    /**
     * Runs from the constructor, and the monitor listener it creates must exist before
     * registerConnectionMonitor is called.
     */
    protected void initConnection() {
        registerServiceState(null);
        initMonitorListener();
    }

    /**
     * 查询手表是否安装指定应用
     */
    public void checkAppInstalled(final String packageName, final InstallCheckCallback listener) {
        // Does nothing but log when no device is selected, and then the listener is never called.
        // A success result is delivered directly from the task listener, while failures are posted
        // to the main thread.
        Logger2.i(logTag, "isInstallDeviceApp:" + packageName);
        if (mDevice != null) {
            Logger2.i(logTag, "isInstallDeviceApp mDevice:" + mDevice);
            Task<Boolean> task = mP2pClient.isAppInstalled(mDevice, packageName);
            task.addOnSuccessListener(new OnSuccessListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    Logger2.i(logTag, "isInstallDeviceApp:" + result);
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(final Exception e) {
                    String errorMsg = e.getMessage();
                    // This parsed code is only logged; the listener receives the exception's own
                    // code, or 16133.
                    int errorCode = WearEngineErrorCode.getErrorCodeFromErrorMsg(errorMsg);
                    Logger2.i(logTag, "isInstallDeviceApp->errorCode:" + errorCode + "errorMsg:" + errorMsg);
                    if (listener != null) {
                        postToMain(new Runnable() {
                            @Override
                            public void run() {
                                if (e instanceof WearEngineException) {
                                    WearEngineException wearEngineException = (WearEngineException) e;
                                    listener.onError6(wearEngineException.getErrorCode());
                                } else {
                                    listener.onError6(16133);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            Logger2.i(logTag, "isInstallDeviceApp mDevice=" + mDevice);
        }
    }

    /**
     * In peer mode, nothing is sent until WearConfig.initialized is true. Otherwise retryCount is
     * reset and a ping is issued, and PingListener receives the bytes and callback to continue the
     * send.
     */
    public void sendWithPing(byte[] bytes, final SendResultCallback sendResultCallback) {
        if (WearConfig.debugMode && !WearConfig.initialized) {
            Logger2.e(logTag, "App智能表未连接设备,不发送指令");
            return;
        }
        Logger2.e(logTag, "ping 设备,isIntelligent=" + (WearConfig.debugMode));
        retryCount = 0;
        ping(new PingListener(this, bytes, sendResultCallback));
    }

    /**
     * Keeps one Receiver per device UUID so reconnecting to a watch reuses its receiver. Example:
     * device U1 gets a new R1 and the map becomes {U1:R1}; switching to U2 while R1 is current
     * creates R2; switching back to U1 restores R1. It re-registers with the P2P client on every
     * call that has a client and a device.
     */
    public void prepareMsgReceiver() {
        if (mP2pClient != null && mDevice != null) {
            Logger2.i(logTag, "注册前,isConnected=" + (mDevice.isConnected()) + ";Uuid=" + mDevice.getUuid() + ";mMsgReceiver=" + (mMsgReceiver) + ";msgRecMap=" + (msgRecMap));
            if (mMsgReceiver == null) {
                if (msgRecMap.size() == 0 || (msgRecMap.get(mDevice.getUuid()) == null)) {
                    initMsgReceiver();
                    msgRecMap.put(mDevice.getUuid(), mMsgReceiver);
                    Logger2.i(logTag, "初始化mMsgReceiver=" + (mMsgReceiver) + ";msgRecMap=" + (msgRecMap));
                } else {
                    //map存在
                    mMsgReceiver = msgRecMap.get(mDevice.getUuid());
                    Logger2.i(logTag, "msgRecMap有对应接收器,取出后mMsgReceiver=" + (mMsgReceiver) + ";msgRecMap=" + (msgRecMap));
                }
            } else {
                if (msgRecMap.containsKey(mDevice.getUuid()) && msgRecMap.get(mDevice.getUuid()) != null) {
                    mMsgReceiver = msgRecMap.get(mDevice.getUuid());
                } else {
                    mMsgReceiver = null;
                    initMsgReceiver();
                    msgRecMap.put(mDevice.getUuid(), mMsgReceiver);
                }
                Logger2.i(logTag, "消息接收器不为空,取出后 mMsgReceiver=" + (mMsgReceiver) + ";msgRecMap=" + (msgRecMap));
            }
            registerMsgReceiver();
        }
    }

    /**
     * The callback must be a SendResultCallback or null, because the cast throws for other types.
     * Task success only means the send was submitted; the delivery outcome comes through
     * SendFileCallback. Submission failures report the WearEngine code or 326002, and a missing
     * device reports 16135.
     */
    public void sendFile(File path, Object callback) {
        final SendResultCallback sendResultCallback = (SendResultCallback) callback;
        Logger2.i(logTag, "sendFileMsg->" + path.getPath());
        Message.Builder builder = new Message.Builder();
        builder.setPayload(path);
        Message msg = builder.build();
        if (msg != null && mDevice != null) {
            Task<Void> task = mP2pClient.send(mDevice, msg, createFileSendCallback(path, sendResultCallback));
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger2.i(logTag, "sendFileMsg task submission success");
                    if (WearConfig.debugMode) {
                        // In peer mode, each successful submission arms a 2-second resend check.
                        mayRetry(sendResultCallback);
                    }
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger2.e(logTag, "sendFileMsg task submission error:" + Log.getStackTraceString(e));
                    int errorCode = 326002;
                    if (e instanceof WearEngineException) {
                        WearEngineException wearEngineException = (WearEngineException) e;
                        errorCode = wearEngineException.getErrorCode();
                    }
                    if (sendResultCallback != null) {
                        sendResultCallback.onError4(errorCode);
                    }
                }
            });
        } else {
            if (sendResultCallback != null) {
                sendResultCallback.onError4(16135);
            }
        }
    }

    /**
     * 发送消息
     */
    public void sendMsg(byte[] data, Object callback) {
        // The same cast rule as in sendFile applies, so any other callback type throws
        // ClassCastException here.
        final SendResultCallback sendResultCallback = (SendResultCallback) callback;
        Logger2.i(logTag, "sendMsg->" + (HexUtils.toHexString(data)));
        Message.Builder builder = new Message.Builder();
        builder.setPayload(data);
        Message msg = builder.build();
        if (msg != null && mDevice != null) {
            // The delivery result arrives through SendCommandCallback, separately from this
            // submission task.
            Task<Void> task = mP2pClient.send(mDevice, msg, createSendCallback(data, sendResultCallback));
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger2.i(logTag, "send task submission success");
                    if (WearConfig.debugMode) {
                        mayRetry(sendResultCallback);
                    }
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger2.e(logTag, "send task submission error:" + Log.getStackTraceString(e));
                    int errorCode = 326002;
                    if (e instanceof WearEngineException) {
                        WearEngineException wearEngineException = (WearEngineException) e;
                        errorCode = wearEngineException.getErrorCode();
                    }
                    if (sendResultCallback != null) {
                        sendResultCallback.onError4(errorCode);
                    }
                }
            });
        } else {
            if (sendResultCallback != null) {
                sendResultCallback.onError4(16135);
            }
        }
    }

    /**
     * After 2 s, while fewer than 3 retries have run, resends the command cached under timeStamp.
     * The second retry re-prepares the receiver and sends through CommandDispatchTask after a
     * further 2 s, while the other retries go through sendWithPing. retryCount increases even when
     * no command is cached, and then nothing is sent.
     */
    private void mayRetry(final SendResultCallback sendResultCallback) {
        if (retryRunnable != null) {
            mainHandler.removeCallbacks(retryRunnable);
            retryRunnable = null;
        }
        retryRunnable = () -> {
            if (retryCount < 3) {
                retryCount++;
                String command = commandMap2.get(timeStamp);
                Logger2.i(logTag, "开关指令所带时间戳:" + timeStamp + ";重发缓存Map:" + commandMap2);
                if (!TextUtils.isEmpty(command)) {
                    byte[] send = CommandCodec.hexToBytes(command);
                    //第二次重发时重新注册消息接收器
                    if (retryCount == 2) {
                        prepareMsgReceiver();
                        Logger2.i(logTag, "将现有监听注册到WE");
                        mainHandler.postDelayed(new CommandDispatchTask(this, send, sendResultCallback), 2000);
                    } else {
                        sendWithPing(send, sendResultCallback);
                    }
                    Logger2.i(logTag, "超时未收到,重发 次数:" + retryCount + ";command=" + command);
                }
            }
        };
        mainHandler.postDelayed(retryRunnable, 2000L);
    }

    /**
     * Null or empty values are skipped, so the peer keeps whatever package name or fingerprint was
     * set before.
     */
    protected void setPeerConfig(String packageName, String fingerprint) {
        if (mP2pClient == null) {
            Logger2.i(logTag, "mP2pClient=null");
            return;
        }
        if (!TextUtils.isEmpty(packageName)) {
            mP2pClient.setPeerPkgName(packageName);
            Logger2.i(logTag, "设置包名:" + packageName);
        }

        if (!TextUtils.isEmpty(fingerprint)) {
            mP2pClient.setPeerFingerPrint(fingerprint);
            Logger2.i(logTag, "设置证书:" + fingerprint);
        }
    }

    /**
     * Writes the global WearConfig.debugMode flag and chooses between the two peer package and
     * signature pairs; it needs mP2pClient to exist.
     */
    public void setIntelligentMode(boolean isIntelligent) {
        WearConfig.debugMode = isIntelligent;
        Logger2.i(logTag, "isIntelligent=" + (WearConfig.debugMode));
        if (WearConfig.debugMode) {
            setPeerConfig(WearConfig.wearPackageName, WearConfig.wearPackageSignature);
        } else {
            setPeerConfig(WearConfig.p2pPackageName, WearConfig.systemAppTag);
        }
    }

    /**
     * The clients must be created before initConnection, which builds the service client and
     * monitor listener. onInitialize runs afterwards so subclasses see a wired manager, and the
     * manager then registers for foreground changes.
     */
    private HiWearKitManager() {
        Logger2.i(logTag, "HiWearKitManager初始化");
        mP2pClient = HiWear.getP2pClient(mContext);
        mDeviceClient = HiWear.getDeviceClient(mContext);
        mMonitorClient = HiWear.getMonitorClient(mContext);
        HiWear.getAuthClient(mContext);
        initConnection();
        onInitialize();
        AppForegroundMonitor.setOnActivityLifeListener(this);
        Logger2.i(logTag, "HiWearKitManager初始化结束:" + this);
    }

    /**
     * 子类可覆盖的初始化扩展点
     */
    protected void onInitialize() {
    }

    /**
     * Passing null leaves no sync listener, so sync messages are only logged as having no
     * receiver.
     */
    public void setOnSyncMessageListener(HealthSyncManager.MessageListener listener) {
        if (mSyncMessageListener != null) {
            mSyncMessageListener = null;
        }
        mSyncMessageListener = listener;
    }

    public void removeListener(MessageListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 初始化连接状态监听器
     */
    protected void initMonitorListener() {
        // Forwards the monitor's integer value as the new state, with isCallback set to true so
        // that state 2 triggers a device reload.
        mMonitorListener = (errcode, item, monitorData) -> {
            int code = monitorData.asInt();
            String name = item.getName();
            Logger2.i(logTag, "MONITOR_ITEM_CONNECTION onChanged->errorcode:" + errcode + ";name:" + name + ";state:" + code + ";mDevice=" + mDevice);
            dispatchConnectState(code, true);
        };
    }

    /**
     * Ignored while no device is selected; with no listeners registered, the state is not stored
     * either. For each listener the state is recorded on the manager and on mDevice. A
     * monitor-reported 2 starts one bonded-devices request per listener, handled by
     * DevicesLoadedCallback, while other states are delivered directly.
     */
    private void dispatchConnectState(final int state, final boolean isCallback) {
        //在主线程中分发消息给所有的回调
        mainHandler.post(() -> {
            if (mDevice == null) {
                Logger2.i(logTag, "不分发连接状态 mDevice=null");
                return;
            }
            if (mConnectStateListeners.size() > 0) {
                for (ConnectStateListener listener : mConnectStateListeners) {
                    mConnectState = state;
                    mDevice.setConnectState(state);
                    Logger2.i(logTag, "分发状态:" + state + ";isCallback=" + isCallback + ";mDevice=" + mDevice);
                    if (state == 2 && isCallback) {
                        mDeviceClient.getBondedDevices().addOnSuccessListener(new DevicesLoadedCallback(this, listener, state));
                    } else {
                        listener.onConnectStateChanged(mDevice, state);
                    }
                }
            }
        });
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        // Only reads and logs the stored "is_active" flag.
        boolean isActive = mPreferences.getBoolean("is_active", false);
        Logger2.i(logTag, "onLifeCycleCallback sForeground=" + foreground + ";isActive=" + isActive);
    }

    /**
     * Returns the global version string, which becomes "" rather than null only when a device is
     * selected; without a device it can still be null.
     */
    public String getDeviceVersion() {
        if (mDevice != null) {
            if (WearConfig.mDeviceVersion == null) {
                WearConfig.mDeviceVersion = "";
            }
            Logger2.i(logTag, "设备版本号:" + WearConfig.mDeviceVersion);
        } else {
            Logger2.i(logTag, "设备为空或连接异常");
        }
        return WearConfig.mDeviceVersion;
    }

    /**
     * A success result is passed straight from the task listener, while a failure is posted to the
     * main thread with the WearEngine code or 16133.
     */
    public void getAvailableDevices(final AvailableDevicesCallback listener) {
        Task<Boolean> task = mDeviceClient.hasAvailableDevices();
        task.addOnSuccessListener(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger2.e(logTag, "getAvailableDevices failed:" + Log.getStackTraceString(e));
                if (listener != null) {
                    postToMain(() -> {
                        if (e instanceof WearEngineException) {
                            WearEngineException wearEngineException = (WearEngineException) e;
                            listener.onError5(wearEngineException.getErrorCode());
                        } else {
                            listener.onError5(16133);
                        }
                    });
                }
            }
        });
    }

    /**
     * Queries the wear state of the current mDevice as it is now. Results are posted to the main
     * thread, and a failure is appended to the log view only when a listener exists.
     */
    public void queryWearState(final WearStateCallback listener) {
        Task<MonitorData> task = mMonitorClient.query(mDevice, MonitorItem.MONITOR_ITEM_WEAR);
        task.addOnSuccessListener(new OnSuccessListener<MonitorData>() {
            @Override
            public void onSuccess(MonitorData result) {
                postToMain(() -> {
                    if (listener != null) {
                        listener.onResult(result);
                    }
                    Logger2.i(logTag, "佩戴状态 onSuccess:" + result.asInt());
                });
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    appendLog("\n佩戴状态 onFailure:" + Log.getStackTraceString(e));
                    postToMain(() -> {
                        if (e instanceof WearEngineException) {
                            WearEngineException wearEngineException = (WearEngineException) e;
                            listener.onError7(wearEngineException.getErrorCode());
                        } else {
                            listener.onError7(16133);
                        }
                    });
                }
            }
        });
    }

    public interface RetryCallback {
        void onRetry();
    }

    public interface ConnectStateListener {
        void onConnectStateChanged(Device device, int connectState);
    }

    /**
     * onDevices receives the manager's live deviceList, which later calls to getFilteredDevices or
     * retryRegister change.
     */
    public interface DeviceListCallback {
        void onError3(int errorCode);

        void onDevices(List<Device> deviceList);
    }

    public interface InstallCheckCallback {
        void onError6(int errorCode);

        void onResult(Boolean installed);
    }

    public interface AvailableDevicesCallback {
        void onError5(int errorCode);

        void onResult(boolean hasDevice);

    }

    public interface ServiceStateCallback {
        void onStateChanged(boolean bond);
    }

    /**
     * onError4 receives a WearEngine error code, 326002 when a submission fails without one, or
     * 16135 when no device or message is available.
     */
    public interface SendResultCallback {
        void onError4(int errorCode);

        void onSuccess3();
    }

    /**
     * timeStamp is the 8-byte prefix decoded from an "8C" reply, or 0 when the reply has none.
     */
    public interface MessageListener {
        void onMessage(long timeStamp, Message message);
    }

    public interface WearStateCallback {
        void onError7(int errorCode);

        void onResult(MonitorData status);
    }
}
