/*
 * Implements ConnectController on top of the Wear Engine device, auth, monitor and sensor clients,
 * answering asynchronously through listener callbacks. Scanning, connecting and device selection
 * each start from the list of bonded devices. Connecting looks a device up by UUID and requires it
 * to be connected. It then needs at least three sensors named PPG, ECG or ACC before reporting
 * through the ConnectListener field. Scan and connect arm a 10-second Timer that reports code 3003
 * if the bonded-device query has not answered first. Once a device is chosen, startMonitoring
 * keeps one ConnectionMonitor registered, and it feeds connection changes back through
 * onConnectionStateChanged.
 */
package com.study.vascular.core.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.auth.AuthCallback;
import com.huawei.wearengine.auth.AuthClient;
import com.huawei.wearengine.auth.Permission;
import com.huawei.wearengine.client.ServiceConnectionListener;
import com.huawei.wearengine.common.WearEngineErrorCode;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.device.DeviceClient;
import com.huawei.wearengine.monitor.MonitorClient;
import com.huawei.wearengine.monitor.MonitorData;
import com.huawei.wearengine.monitor.MonitorItem;
import com.huawei.wearengine.monitor.MonitorListener;
import com.huawei.wearengine.sensor.Sensor;
import com.huawei.wearengine.sensor.SensorClient;
import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.manager.DeviceTypeLoader;
import com.study.vascular.manager.WearEngineErrorDialog;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.persistence.bean.DeviceType;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 华为穿戴连接对接类
 */
public class WearEngineBridge implements ConnectController {
    private AuthClient authClient;
    private DeviceClient deviceClient;
    private MonitorClient monitorClient;
    private SensorClient sensorClient;
    /**
     * At most one ConnectionMonitor is registered at a time. refreshMonitorListener replaces it,
     * and removeDevice sets it to null so the next startMonitoring builds a fresh one.
     */
    private MonitorListener monitorListener;
    /**
     * Receives sensor-check results, connection changes and setActiveDevice failures, even when a
     * method was handed a different DeviceEventListener.
     */
    private ConnectListener callback;

    /**
     * The clients are obtained before initEngine binds the service. The binding listener only
     * logs, so nothing here waits for the service.
     */
    WearEngineBridge(Context context, ConnectListener callback) {
        this.callback = callback;
        deviceClient = HiWear.getDeviceClient(context);
        authClient = HiWear.getAuthClient(context);
        monitorClient = HiWear.getMonitorClient(context);
        sensorClient = HiWear.getSensorClient(context);
        initEngine(context);
    }

    private void initEngine(Context context) {
        HiWear.getWearEngineClient(context, new ServiceConnectionListener() {
            @Override
            public void onServiceConnect() {
                LogUtils.i("WearEngineBridge", "onServiceConnect");
            }

            @Override
            public void onServiceDisconnect() {
                LogUtils.w("WearEngineBridge", "onServiceDisconnect");
            }
        });
    }


    //连接设备
    @Override
    public void connect(BltDevice device, DeviceEventListener callback) {
        // Compared with each bonded device's UUID in findTargetDevice, so the identifier must hold
        // the Wear Engine UUID for the device to be found.
        String address = device.getDeviceIdentify();
        LogUtils.i("WearEngineBridge", "connect device:" + address);
        connectBondedDevice(address, callback);
    }

    private void connectBondedDevice(String address, DeviceEventListener callback) {
        // A new Timer is created for each call and carries only the timeout task, so cancelling it
        // in either listener removes that timeout.
        Timer timer = new Timer();
        scheduleConnectTimeout(address, timer, callback);
        Task<List<Device>> task = deviceClient.getBondedDevices();
        task.addOnSuccessListener(new OnSuccessListener<List<Device>>() {
            @Override
            public void onSuccess(List<Device> deviceList) {
                // cancel only stops a timeout that has not fired yet. A list arriving after 10 s
                // is reported after the 3003 report.
                timer.cancel();
                if (deviceList.isEmpty()) {
                    notifyError(2000, address, callback);
                } else {
                    findTargetDevice(deviceList, address, callback);
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                String errorMsg = e.getMessage();
                // The error text is mapped to a Wear Engine code, then converted by
                // WearEngineErrorDialog before it reaches the listener.
                int errCode = WearEngineErrorCode.getErrorCodeFromErrorMsg(errorMsg);
                LogUtils.e("WearEngineBridge", "connect error:" + errCode + " " + errorMsg);
                callback.onDeviceStateChanged(createDeviceWithIdentify(address),
                        WearEngineErrorDialog.getInstance().convertErrorCode(errCode)
                );
                timer.cancel();
            }
        });
    }

    private void notifyError(int errorCode, String address, DeviceEventListener callback) {
        LogUtils.i("WearEngineBridge", "errorCode:" + errorCode);
        callback.onDeviceStateChanged(createDeviceWithIdentify(address), errorCode);
    }

    private void scheduleConnectTimeout(String address, Timer timer, DeviceEventListener callback) {
        // The task runs on the Timer's own background thread, so the listener is called off the
        // thread that asked to connect.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.w("WearEngineBridge", "获取设备列表api没有响应");
                if (callback != null)
                    callback.onDeviceStateChanged(createDeviceWithIdentify(address), 3003);
            }
        }, 10 * 1000);
    }

    /**
     * Builds a placeholder carrying only the identifier, for outcomes where no Wear Engine Device
     * object describes the target.
     */
    private BltDevice createDeviceWithIdentify(String identify) {
        BltDevice devTemp = new BltDevice();
        devTemp.setDeviceIdentify(identify);
        return devTemp;
    }

    /**
     * For address U: a bonded device with UUID U that is disconnected gives 2001, and a connected
     * one goes on to the sensor check. No UUID match gives 2002. A ConnectListener also gets
     * onDeviceDiscovered first when a match exists.
     */
    private void findTargetDevice(List<Device> deviceList, String address, DeviceEventListener callback) {
        LogUtils.i("WearEngineBridge", "handleSuccessResult:" + deviceList.size());
        Device targetDevice = null;
        // 设备列表中找到与目标设备对应的设备
        for (Device device : deviceList) {
            if (TextUtils.equals(device.getUuid(), address)) {
                targetDevice = device;
                LogUtils.w("WearEngineBridge", "找到目标设备 " + address);
                if (callback instanceof ConnectListener) {
                    ((ConnectListener) callback).onDeviceDiscovered(BltDevice.createDevice(device));
                }
                break;
            }
        }
        if (targetDevice != null) {
            LogUtils.i("WearEngineBridge", "targetDevice: " + targetDevice + "connect: " + targetDevice.isConnected());
            //检测连接状态
            if (!targetDevice.isConnected()) {
                callback.onDeviceStateChanged(BltDevice.createDevice(targetDevice), 2001);
            } else {
                checkSensorsThenConnect(callback, targetDevice);
            }
        } else {
            callback.onDeviceStateChanged(createDeviceWithIdentify(address), 2002);
        }
    }

    /**
     * Reports to the field callback through onDeviceConnecting: the real device when the check
     * passes, a new blank BltDevice when it fails. A failed query sends the mapped code without
     * the WearEngineErrorDialog conversion.
     */
    private void checkSensors(Device device) {
        Task<List<Sensor>> task = sensorClient.getSensorList(device);
        task.addOnSuccessListener(sensorList -> {
            List<Sensor> validSensors = new ArrayList<Sensor>(3);
            LogUtils.i("WearEngineBridge", "getSensorList sensor size is: " + sensorList.size());
            for (Sensor sensor : sensorList) {
                LogUtils.i("WearEngineBridge", "getSensorList sensor name is: " + sensor.getName());
                if ("PPG".equals(sensor.getName())) {
                    validSensors.add(sensor);
                } else if ("ECG".equals(sensor.getName())) {
                    validSensors.add(sensor);
                } else if ("ACC".equals(sensor.getName())) {
                    validSensors.add(sensor);
                }
            }
            // Counts matches, not distinct names. Two PPG entries and one ECG reach 3 and pass,
            // while one PPG and one ECG give 2 and fail.
            if (validSensors.size() < 3) {
                LogUtils.i("WearEngineBridge", "不足3个sensor");
                callback.onDeviceConnecting(new BltDevice());
            } else {
                callback.onDeviceConnecting(BltDevice.createDevice(device));
            }
        });

        task.addOnFailureListener(exception -> {
            int errCode = WearEngineErrorCode.getErrorCodeFromErrorMsg(exception.getMessage());
            LogUtils.e("WearEngineBridge", "checkMatchSensor 失败: " + exception.getMessage() +
                    " errCode: " + errCode);
            callback.onDeviceStateChanged(BltDevice.createDevice(device), errCode);
        });
    }


    /**
     * Uses the same sensor count as checkSensors. A shortfall sets the device's state to 3 and
     * reports 3002 to callback1. A pass hands over to checkConnectState, which reports on the
     * field callback instead.
     */
    private void checkSensorsThenConnect(DeviceEventListener callback1, Device device) {
        LogUtils.i("WearEngineBridge", "handleSuccessResult checkSensors");
        Task<List<Sensor>> task = sensorClient.getSensorList(device);
        task.addOnSuccessListener( sensorList -> {
            List<Sensor> validSensors = new ArrayList<Sensor>(3);
            LogUtils.i("WearEngineBridge", "getSensorList sensor size is: " + sensorList.size());
            for (Sensor sensor : sensorList) {
                LogUtils.i("WearEngineBridge", "getSensorList sensor name is: " + sensor.getName());
                if ("PPG".equals(sensor.getName())) {
                    validSensors.add(sensor);
                } else if ("ECG".equals(sensor.getName())) {
                    validSensors.add(sensor);
                } else if ("ACC".equals(sensor.getName())) {
                    validSensors.add(sensor);
                }
            }
            if (validSensors.size() < 3) {
                LogUtils.i("WearEngineBridge", "不足3个sensor");
                device.setConnectState(3);
                callback1.onDeviceStateChanged(BltDevice.createDevice(device), 3002);
            } else {
                checkConnectState(device);
            }
        });
        task.addOnFailureListener(exception -> handleSensorError(callback1, BltDevice.createDevice(device), exception));
    }

    /**
     * Used for the sensor-list failure in checkSensorsThenConnect; converts the mapped code the
     * same way the connect failure path does.
     */
    private void handleSensorError(DeviceEventListener callback1, BltDevice device, Exception exception) {
        String error = exception.getMessage();
        int errCode = WearEngineErrorCode.getErrorCodeFromErrorMsg(error);
        LogUtils.i("WearEngineBridge", errCode + " getApiLevel " + error);
        callback1.onDeviceStateChanged(device,
                WearEngineErrorDialog.getInstance().convertErrorCode(errCode));
    }

    /**
     * Re-derives the state through createDevice, so 2 here means isConnected was true. That device
     * is stored in DevicesManager and sent to onDeviceDisconnected. Any other state is overwritten
     * with 6 and sent to onDeviceConnected.
     */
    private void checkConnectState(Device device) {
        LogUtils.w("WearEngineBridge", "checkConnectState device:" + device.toString());
        LogUtils.w("WearEngineBridge", "mCallback exist:" + (callback != null));
        BltDevice info = BltDevice.createDevice(device);
        if (info.getDeviceConnectState() == 2) {
            DevicesManager.getInstance().setHuaweiDevice(device);
            callback.onDeviceDisconnected(info);
        } else {
            info.setDeviceConnectState(6);
            callback.onDeviceConnected(info);
        }
    }


    //开始扫描
    @Override
    public void startScan(ScanCallback callback) {
        // A null callback returns before any Timer or query is created, so nothing is reported.
        if (callback == null) {
            return;
        }
        LogUtils.i("WearEngineBridge", "scanDevices");
        Timer timer = new Timer();
        // 设置计时器，10秒后执行超时处理
        scheduleScanTimeout(timer, callback);
        Task<List<Device>> task = deviceClient.getBondedDevices();
        task.addOnSuccessListener(new OnSuccessListener<List<Device>>() {
            @Override
            public void onSuccess(List<Device> deviceList) {
                timer.cancel();
                if (deviceList.isEmpty()) {
                    callback.onScanFailure(2000, null);
                } else {
                    LogUtils.i("WearEngineBridge", "有设备 " + deviceList.size());
                    List<BltDevice> devices = toBltDevices(deviceList);
                    // scanWithDelay blocks the listener's thread, so onScanFinished follows only
                    // after every device is reported; three devices take about 300 ms.
                    scanWithDelay(devices, callback);
                    callback.onScanFinished(null);
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                timer.cancel();
                String error = e.getMessage();
                int errCode = WearEngineErrorCode.getErrorCodeFromErrorMsg(error);
                LogUtils.i("WearEngineBridge", errCode + " getBondedDevices失败 " + error);
                callback.onScanFailure(WearEngineErrorDialog.getInstance().convertErrorCode(errCode), null);
            }
        });
    }

    /**
     * Unlike the connect timeout, this task has no null check; startScan has already returned on a
     * null callback.
     */
    private void scheduleScanTimeout(Timer timer, ScanCallback callback) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.w("WearEngineBridge", "获取设备列表api没有响应");
                callback.onScanFailure(3003, null);
            }
        }, 10 * 1000);
    }

    private List<BltDevice> toBltDevices(List<Device> deviceList) {
        List<BltDevice> devices = new ArrayList<>(deviceList.size());
        for (Device device : deviceList) {
            devices.add(BltDevice.createDevice(device));
        }
        return devices;
    }

    /**
     * An interrupt stops reporting the remaining devices, and the caller still goes on to
     * onScanFinished.
     */
    private void scanWithDelay(List<BltDevice> devices, ScanCallback callback) {
        try {
            for (BltDevice device : devices) {
                Thread.sleep(100);
                callback.onDeviceDiscovered(device);
            }
        } catch (InterruptedException e) {
            LogUtils.e("WearEngineBridge", "假休息时发生异常.");
        }
    }

    @Override
    public void stopScan() {
        // Requests the DEVICE_MANAGER and SENSOR permissions. The outcome arrives only through
        // this callback, since both task listeners are empty.
        AuthCallback authCallback = new AuthCallback() {
            @Override
            public void onOk(Permission[] permissions) {
                LogUtils.i("WearEngineBridge", "授权完成");
                if (permissions != null) {
                    for (Permission p : permissions) {
                        LogUtils.i("WearEngineBridge", "permission:" + p.getName());
                    }
                    // Exactly two returned permissions show a toast and store max_scope as true.
                    // Any other count stores false, and a null array stores nothing.
                    if (permissions.length == 2) {
                        // Posted to the main looper so the toast is shown from the UI thread,
                        // whatever thread onOk runs on.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            ToastUtils.showToastContext(Utils.getApp(), "已授权所有权限");
                        });
                    }
                    boolean scopeInfo = permissions.length == 2;
                    SpUtils.putBoolean("max_scope", scopeInfo);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.i("WearEngineBridge", "授权失败");
            }
        };
        Task<Void> task = authClient.requestPermission(authCallback, Permission.DEVICE_MANAGER, Permission.SENSOR);
        task.addOnSuccessListener(result -> {
        });
        task.addOnFailureListener(exception -> {
        });
    }

    //检查权限
    @Override
    public void checkAuth(AuthCallback2 authCallback) {
        // Reports authorized straight away, without querying the auth client.
        authCallback.onAuthorized();
    }

    @Override
    public void disconnect(String address) {
        LogUtils.i("WearEngineBridge", "connect address:" + address);
        // Runs the same bonded-device lookup as connect, with the field callback as listener, so
        // any connect outcome, including the 3003 timeout, can follow.
        connectBondedDevice(address, callback);
    }


    //设置需要连接的设备
    @Override
    public void setActiveDevice(BltDevice activeDevice) {
        LogUtils.i("WearEngineBridge", "outConnScanDevices");
        // This query arms no timeout, unlike scan and connect.
        Task<List<Device>> task = deviceClient.getBondedDevices();
        task.addOnSuccessListener(new OnSuccessListener<List<Device>>() {
            @Override
            public void onSuccess(List<Device> deviceList) {
                LogUtils.i("WearEngineBridge", "onSuccess devices " + deviceList);
                //清空设备名称
                SpUtils.putString("key_device_name", "");
                if (!deviceList.isEmpty()) {
                    if (activeDevice != null) {
                        connectFirstMatch(deviceList, activeDevice);
                    } else {
                        notifyConnectedDevices(deviceList);
                    }

                    // 记录第一台已连接且名称匹配的手表名称
                    for (Device device : deviceList) {
                        String name = device.getName();
                        if (HiResearchUploader.getInstance().containsKeyword(name)) {
                            if (device.isConnected()){
                                SpUtils.putString("key_device_name", name);
                                break;
                            }
                        }
                    }

                } else {
                    LogUtils.i("WearEngineBridge", "onSuccess devices isEmpty ");
                    callback.onScanFailure(2000, null);
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                //清空设备名称
                SpUtils.putString("key_device_name", "");
                String error = e.getMessage();
                int errCode = WearEngineErrorCode.getErrorCodeFromErrorMsg(error);
                LogUtils.i("WearEngineBridge", errCode + " getBondedDevices失败 " + error);
                callback.onScanFailure(WearEngineErrorDialog.getInstance().convertErrorCode(errCode), null);
            }
        });
    }

    /**
     * Walks devices in order and skips disconnected ones; the state-3 report and the "null"
     * placeholder come only when the last device is disconnected. A connected device whose UUID
     * equals the active id triggers disconnect(id). Otherwise a filter match sends it to
     * checkSensors and ends the walk. Example with active id X: for [A off, B on with UUID X], A
     * is skipped and disconnect(X) runs. For [A on matching no type, B off], it ends with the
     * state-3 report.
     */
    private void connectFirstMatch(List<Device> devices, BltDevice activeDevice) {
        LogUtils.i("WearEngineBridge", "有设备 " + devices.size());
        for (int i = 0; i < devices.size(); i++) {
            if (!devices.get(i).isConnected()) {
                if (i == devices.size() - 1) {
                    activeDevice.setDeviceConnectState(3);
                    callback.onDeviceConnected(activeDevice);
                    callback.onDeviceConnecting(new BltDevice("null"));
                }
                continue;
            }
            if (
                    devices.get(i).getUuid().equals(activeDevice.getDeviceIdentify())
            ) {
                disconnect(activeDevice.getDeviceIdentify());
                break;
            }
            // Types are tried in order. A type whose filter is "huawei" accepts any connected
            // device, so types listed after it are never reached for that device.
            for (DeviceType type : DeviceTypeLoader.loadDeviceTypes()) {
                String filterName = type.getFilterName().toLowerCase();
                if (devices.get(i).getName().toLowerCase().contains(filterName)) {
                    checkSensors(devices.get(i));
                    return;
                }
                // This test uses the name without lowercasing, so both lowercase substrings must
                // appear exactly as written.
                if (devices.get(i).getName().contains("molly") && devices.get(i).getName().contains("huawei watch d")) {
                    checkSensors(devices.get(i));
                    return;
                }
                if ("huawei".equals(filterName)) {
                    checkSensors(devices.get(i));
                    return;
                }
            }
            continue;
        }
    }

    /**
     * Every connected device is sent to checkSensors, so several onDeviceConnecting calls can
     * follow. The "null" placeholder is sent only when the last device is disconnected.
     */
    private void notifyConnectedDevices(List<Device> devices) {
        LogUtils.i("WearEngineBridge", "有设备 " + devices.size());
        for (int i = 0; i < devices.size(); i++) {
            if (!devices.get(i).isConnected()) {
                if (i == devices.size() - 1) {
                    callback.onDeviceConnecting(new BltDevice("null"));
                }
                continue;
            }
            checkSensors(devices.get(i));

        }
    }


    @Override
    public void removeDevice(String address, ResultCallback callback) {
        LogUtils.i("WearEngineBridge", "removeDevice " + address);
        // 正在监听的设备才需要停止监听
        if (monitorListener != null && TextUtils.equals(address, ((ConnectionMonitor) monitorListener).device.getDeviceIdentify())) {
            stopMonitoring();
            //停止监听需要释放对象
            monitorListener = null;
        }
        // The callback always gets 0, 0, whether or not monitoring was stopped.
        if (callback != null)
            callback.onResult(0, 0);
    }

    /**
     * refreshMonitorListener must run before register so the listener is non-null and watches this
     * device. The sticky event with code 17 is posted right away, before registration answers.
     */
    void startMonitoring(BltDevice info) {
        LogUtils.i("WearEngineBridge", "beginMonitorState");
        Device device1 = toDevice(info);
        LogUtils.i("WearEngineBridge", "监控：" + device1.toString());
        // All three items are registered, but ConnectionMonitor acts only on the connection item;
        // the others are just logged.
        List<MonitorItem> monitorItemList = Arrays.asList(MonitorItem.MONITOR_ITEM_CONNECTION, MonitorItem.MONITOR_ITEM_SLEEP, MonitorItem.MONITOR_ITEM_LOW_POWER);
        refreshMonitorListener(info);
        Task<Void> task = monitorClient.register(device1, monitorItemList, monitorListener);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void void1) {
                LogUtils.i("WearEngineBridge", "register task success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.e("WearEngineBridge", WearEngineErrorCode.getErrorCodeFromErrorMsg(e.getMessage()) + " register task fail " + e.getMessage());
            }
        });
        EventBusBean.postSticky(17, info);
    }

    /**
     * Mirrors createDevice(Device) field by field, except version, which is not copied. The
     * connect state is passed on as the raw code.
     */
    public static Device toDevice(BltDevice info) {
        Device device = new Device();
        device.setUuid(info.getDeviceIdentify());
        device.setProductType(info.getProductType());
        device.setModel(info.getModel());
        device.setName(info.getDeviceName());
        device.setConnectState(info.getDeviceConnectState());
        return device;
    }

    /**
     * The listener gets its own clone, so connection updates written into it leave the caller's
     * BltDevice unchanged. The same identifier keeps the existing listener and its older copy. A
     * different identifier unregisters the old listener first.
     */
    private void refreshMonitorListener(BltDevice info) {
        try {
            BltDevice clonedDevice = (BltDevice) info.clone();
            if (monitorListener == null) {
                monitorListener = new ConnectionMonitor(this, clonedDevice);
            } else {
                String oldId = ((ConnectionMonitor) monitorListener).device.getDeviceIdentify();
                LogUtils.i("WearEngineBridge", "之前监听 " + oldId);
                if (!TextUtils.equals(info.getDeviceIdentify(), oldId)) {
                    //停止监听需要释放对象
                    stopMonitoring();
                    monitorListener = new ConnectionMonitor(this, clonedDevice);
                } else {
                    LogUtils.i("WearEngineBridge", "又是你");
                }
            }
        } catch (CloneNotSupportedException e) {
            // On clone failure the listener is left as it was.
            LogUtils.e("WearEngineBridge", "设备拷贝失败");
        }
    }

    /**
     * Unregisters the current listener but does not clear the field; callers replace or null it
     * afterwards.
     */
    void stopMonitoring() {
        LogUtils.i("WearEngineBridge", "stopMonitorState");
        Task<Void> task = monitorClient.unregister(monitorListener);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void void1) {
                LogUtils.i("WearEngineBridge", "unregister task success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.e("WearEngineBridge", "unregister task fail");
            }
        });
    }

    /**
     * State 2 goes to onDeviceDisconnected and every other value to onDeviceConnected, the same
     * split checkConnectState uses. With no callback the change is dropped.
     */
    private void onConnectionStateChanged(BltDevice deviceInfo) {
        int state = deviceInfo.getDeviceConnectState();
        LogUtils.i("WearEngineBridge", "onConnectionStateChanged: " + state);
        if (callback != null) {
            if (state == 2) {
                callback.onDeviceDisconnected(deviceInfo);
            } else {
                callback.onDeviceConnected(deviceInfo);
            }
        }
    }

    /**
     * Holds the cloned BltDevice it watches and reaches the bridge through a WeakReference,
     * skipping the update when get returns null.
     */
    private class ConnectionMonitor implements MonitorListener {
        private BltDevice device;
        private WeakReference<WearEngineBridge> bridgeRef;

        ConnectionMonitor(WearEngineBridge bridge, BltDevice device) {
            bridgeRef = new WeakReference<>(bridge);
            this.device = device;
        }

        @Override
        public void onChanged(int state, MonitorItem monitorItem, MonitorData monitorData) {
            // Only states 0 and 207 are handled; anything else is logged. The connection item
            // writes the raw int from monitorData into the watched device before forwarding it.
            if (state == 0 || state == 207) {
                LogUtils.i("WearEngineBridge", device.getDeviceIdentify() + " 状态有变化:" + monitorItem.getName());
                if (monitorItem.getName().equals(MonitorItem.MONITOR_ITEM_CONNECTION.getName())) {
                    int isConnected = monitorData.asInt();
                    device.setDeviceConnectState(isConnected);
                    WearEngineBridge wearEngineBridge = bridgeRef.get();
                    if (wearEngineBridge != null) {
                        wearEngineBridge.onConnectionStateChanged(device);
                    }
                }
            } else {
                LogUtils.i("WearEngineBridge", "register " + state);
            }
        }
    }
}
