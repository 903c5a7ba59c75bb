/*
 * Coordinates syncing with a connected watch. A connect event leads to a model check, a device
 * lookup through HiWearKitManager and a check that the watch app is installed, after which
 * startSync begins a chain of tasks. Every task shares one lazily created handler on a private
 * thread, and the message codes it receives pick the next step: detection sync, file sending, hand
 * info or cached user info. Watch messages and health data callbacks feed dispatchMessage and the
 * current DetectDataTask. release drops the handler, the listeners and the file sender.
 */
package com.study.vascular.sync.check;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.p2p.Message;
import com.study.common.log.LogUtils;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.net.send.task.DetectDataTask;
import com.study.vascular.net.send.task.HandSettingTask;
import com.study.vascular.net.send.task.ModeSwitchTask;
import com.study.vascular.net.send.task.UserInfoTask;
import com.study.vascular.utils.SpUtils;

import app.sync.HealthSyncManager;
import app.sync.HiWearKitManager;
import app.sync.WearConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class SyncManager implements HiWearKitManager.MessageListener,
    HiWearKitManager.DeviceListCallback, HealthSyncManager.HealthDataListener,
    HealthSyncManager.MessageListener {

    private static final String LOG_TAG = "c";
    private Handler handler;
    /**
     * Latest detection task; onHealthData forwards data only while this is set, so data arriving
     * before startSyncTask is dropped.
     */
    private DetectDataTask syncTask;
    /**
     * Set by either install callback; once true, checkDeviceInstall returns at once.
     */
    private boolean deviceChecked;
    private FileSender fileSender;

    /**
     * Callbacks can arrive as soon as the instance exists, before any handler is made, so paths
     * that need the handler call ensureHandler or check it for null.
     */
    public SyncManager() {
        HiWearKitManager.getInstance().registerReceiver(this);
        HealthSyncManager.getInstance().registerSyncListener(this);
    }

    /**
     * Created lazily by Starter on the first qualifying connect event, on the main thread, and
     * reused for every later one.
     */
    private static SyncManager instance;
    private static final Starter starter = new Starter();

    /**
     * 手表连接后（事件 17）开始同步
     */
    public static void startOnConnect() {
        // EventBus throws if an already registered subscriber is registered again, so repeated
        // calls must be guarded.
        if (!EventBus.getDefault().isRegistered(starter)) {
            EventBus.getDefault().register(starter);
        }
    }

    public static final class Starter {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDeviceConnected(EventBusBean event) {
            // Only DEVICE_CONNECTED events carrying a BltDevice count; later connects reach
            // onDeviceChanged on the same instance.
            if (event.getState() == EventBusBean.DEVICE_CONNECTED && event.getObject() instanceof BltDevice) {
                if (instance == null) {
                    instance = new SyncManager();
                }
                instance.onDeviceChanged((BltDevice) event.getObject());
            }
        }
    }

    private static final class SyncHandler extends Handler {

        private final WeakReference<SyncManager> managerRef;

        public SyncHandler(@NonNull Looper looper, SyncManager manager) {
            super(looper);
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            SyncManager outerRef = managerRef.get();
            if (outerRef == null) {
                return;
            }
            // After release() nulls the handler, queued messages are ignored here.
            if (outerRef.handler == null) {
                return;
            }
            switch (msg.what) {
                case 30008:
                    outerRef.sendFile();
                    break;
                // 指令下发完
                case 30006:
                    LogUtils.i(LOG_TAG, "指令下发完 finish ");
                    break;
                case 30001:
                // 300001 is the code notifyNoData posts, so an empty sync also ends in resending
                // the cached user info.
                case 300001:
                    new UserInfoTask(outerRef.handler).sendCachedUserInfo();
                    break;
                case 30004:
                    outerRef.startSyncTask(true);
                    break;
                case 30100:
                    outerRef.onFileSyncFinished();
                    break;
                default:
                    LogUtils.i("GalileoHandler", "handleMessage what " + msg.what);
            }
        }
    }

    private void sendFile() {
        LogUtils.i(LOG_TAG, "sendFile ");
        ensureHandler();
        // A new FileSender each time, given this manager's handler so its 30100 comes back here
        // and calls onFileSyncFinished.
        fileSender = new FileSender(handler);
        fileSender.sendFile();
    }

    /**
     * The posted 300001 is handled by SyncHandler as a cached user info send; after release only a
     * log line remains.
     */
    private void notifyNoData() {
        LogUtils.i(LOG_TAG, "手表没有需要同步的测量原始数据");
        if (handler != null) {
            handler.sendEmptyMessage(300001);
        } else {
            LogUtils.i(LOG_TAG, "parseData mHandler null");
        }
    }

    /**
     * true passes the shared handler to the task, false passes null; dispatchMessage uses false
     * when the watch sends command 0x21.
     */
    private void startSyncTask(boolean realSync) {
        ensureHandler();
        if (realSync) {
            syncTask = new DetectDataTask(handler);
        } else {
            syncTask = new DetectDataTask(null);
        }
        syncTask.requestDetect();
    }

    private void checkWatchInstalled(BltDevice device) {
        LogUtils.i(LOG_TAG, "checkInstall");
        HiWearKitManager.getInstance()
            .checkAppInstalled("com.study.vascular.wear", new HiWearKitManager.InstallCheckCallback() {
                @Override
                public void onResult(Boolean isInstalled) {
                    LogUtils.i(LOG_TAG, "checkInstall:" + isInstalled + ","
                        + Thread.currentThread());
                    // When installed, KEY_START_TIME is reset to 0 and sync starts; otherwise
                    // event 18 is posted with the device. deviceChecked takes the result, so a
                    // negative answer lets checkDeviceInstall try again later.
                    if (isInstalled) {
                        SpUtils.putLong("KEY_START_TIME", 0L);
                        LogUtils.i(LOG_TAG, "已安装手表侧应用");
                        startSync();
                    } else {
                        LogUtils.i(LOG_TAG, "请先安装手表侧应用");
                        EventBusBean.post(18, device);
                    }
                    deviceChecked = isInstalled;
                }

                @Override
                public void onError6(int i) {
                    LogUtils.i(LOG_TAG, "checkInstall onError errorCode " + i);
                }
            });
    }

    private void onFileSyncFinished() {
        LogUtils.i(LOG_TAG, "文件同步完成 finish ");
        // Runs only from SyncHandler, which has already checked that handler is non-null.
        new HandSettingTask(handler).sendHandInfo();
    }

    @Override
    public void onError3(int i) {
        LogUtils.i(LOG_TAG, "onError errorCode " + i);
    }

    @Override
    public void onHealthData(int type, int syncId, List dataList) {
        LogUtils.i(LOG_TAG, "onHiWearSyncSuccess code " + type + " fileId " + syncId + " list "
            + dataList);
        // A null or empty list counts as no data and takes the same path as result code 300001.
        if (null == dataList || dataList.isEmpty()) {
            notifyNoData();
        } else {
            if (syncTask != null) {
                syncTask.onEventMessage(syncId, dataList);
            }
        }
    }

    @Override
    public void onStatus(int progress) {
        LogUtils.i(LOG_TAG, "onProgress progress " + progress);
    }

    @Override
    public void onMessage(Message message) {
        LogUtils.i(LOG_TAG, "onSyncReceiveMsg getData " + Arrays.toString(message.getData()));
        // Only type 1 messages are parsed; the rest are logged and ignored.
        if (message.getType() == 1) {
            dispatchMessage(message.getData());
        }
    }

    private void dispatchMessage(byte[] data) {
        LogUtils.i(LOG_TAG, "parseData data " + Arrays.toString(data));
        if (data == null || data.length == 0) {
            return;
        }
        // The first byte picks the command: 0x21 with message id 3200001 starts a detection task
        // without the handler, 0x22 carries a result code, 0x23 restarts sync; any other byte is
        // ignored. The id check needs at least 4 bytes, and the result code check needs 8.
        switch (data[0]) {
            case 0x21:
                if (PacketCodec.parseMessageId(data) == 3200001) {
                    startSyncTask(false);
                }
                break;
            case 0x22:
                handleSyncFile(data);
                break;
            case 0x23:
                startSync();
                break;
            default:
        }
    }

    private void handleSyncFile(byte[] data) {
        if (PacketCodec.parseMessageId(data) == 3200001) {
            int code = PacketCodec.parseResultCode(data);
            LogUtils.i(LOG_TAG, "receiveSyncFile code " + code);
            // Only 300001 leads to action; 300002 is just logged and any other code does nothing.
            if (code == 300001) {
                notifyNoData();
            }
            if (code == 300002) {
                LogUtils.i(LOG_TAG, "receiveSyncFile 正在同步 ");
            }
        }
    }

    @Override
    public void onMessage(long l, Message message) {
        LogUtils.i(LOG_TAG, "onReceiveMsgWithTime message " + message.getType());
        if (message.getType() == 1) {
            dispatchMessage(message.getData());
        }
    }

    public void startSync() {
        // Sync begins by sending ModeSwitchTask's stop command on the shared handler.
        ensureHandler();
        ModeSwitchTask cmd = new ModeSwitchTask(handler);
        cmd.sendStopCommand();
    }

    private static boolean isSupportedModel(String name) {
        // Matches on substrings of a name the caller has already lowercased.
        return name.contains("huawei watch 3 pro")
            || name.contains("huawei watch b7");
    }

    public static boolean isCurrentDeviceSupported() {
        return isDeviceSupported(GlobalDataCenter.getInstance().getLastDevice());
    }

    public static boolean isDeviceSupported(BltDevice deviceInfo) {
        if (deviceInfo == null) {
            LogUtils.i(LOG_TAG, "isSupport device == null");
            return false;
        }
        final String deviceName = deviceInfo.getDeviceName().toLowerCase();
        // Connect state 2 counts as connected, here and in postConnectedDevice; a device with a
        // matching name but state 1 is unsupported.
        final boolean connected = deviceInfo.getDeviceConnectState() == 2;
        LogUtils.i(LOG_TAG, "isSupport device " + deviceInfo);
        return !TextUtils.isEmpty(deviceName) && isSupportedModel(deviceName) && connected;
    }

    public void onDeviceChanged(BltDevice device) {
        // Supported devices continue in onDevices after the lookup; any other device posts event
        // 18, and only when it is connected.
        if (isDeviceSupported(device)) {
            HiWearKitManager.getInstance().getFilteredDevices(this);
        } else {
            // 不支持的手表/手环
            postConnectedDevice(device);
        }
    }

    public void checkDeviceInstall() {
        if (deviceChecked) {
            return;
        }
        // Skips the check until the last known device is a supported model in connect state 2.
        if (!isCurrentDeviceSupported()) {
            return;
        }
        HiWearKitManager.getInstance()
            .checkAppInstalled("com.study.vascular.wear", createDeviceInstallCallback());
    }

    private HiWearKitManager.InstallCheckCallback createDeviceInstallCallback() {
        return new HiWearKitManager.InstallCheckCallback() {
            @Override
            public void onResult(Boolean isInstalled) {
                LogUtils.i(LOG_TAG, "checkDeviceInstall:" + isInstalled + ","
                    + Thread.currentThread());
                if (isInstalled) {
                    SpUtils.putLong("KEY_START_TIME", 0L);
                    EventBusBean.post(19);
                }
                // Set to true even when the app is missing, unlike checkWatchInstalled, so this
                // check runs at most once per instance.
                deviceChecked = true;
            }

            @Override
            public void onError6(int i) {
                LogUtils.i(LOG_TAG, "checkDeviceInstall onError errorCode " + i);
            }
        };
    }

    private void postConnectedDevice(BltDevice deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getDeviceConnectState() == 2) {
            EventBusBean.post(18, deviceInfo);
        }
    }

    @Override
    public void onDevices(List<Device> devices) {
        // A null or empty list ends the flow here.
        if (devices == null || devices.isEmpty()) {
            return;
        }
        LogUtils.i(LOG_TAG, "onSuccess list " + devices);
        WearConfig.initialized = true;
        // 检测可穿戴设备上是否已安装应用
        BltDevice device = BltDevice.createDevice(devices.get(0));
        checkWatchInstalled(device);
    }

    @Override
    public void onError2(Exception e) {
        LogUtils.i(LOG_TAG, "onHiWearSyncFailed ");
    }

    private void ensureHandler() {
        // One "Galileo" thread serves all tasks; after release() nulls the handler, the next call
        // starts a fresh thread.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("Galileo");
            thread.start();
            handler = new SyncHandler(thread.getLooper(), this);
        }
    }

    /**
     * The static instance stays set, so a later connect event reuses this object and ensureHandler
     * builds a new handler for it.
     */
    public void release() {
        LogUtils.i(LOG_TAG, "removeMessage ");
        handler = null;
        HiWearKitManager.getInstance().releaseListeners();
        if (fileSender != null) {
            fileSender.release();
        }
    }
}
