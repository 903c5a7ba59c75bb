/*
 * Singleton front end that holds one ManagedController chosen by device type and routes scan,
 * connect, auth, reconnect and removal calls to it. init stores the context and picks the
 * controller from the last known device in GlobalDataCenter. The controller stays null until init
 * or updateForProductType has run, and the forwarding methods use it without a check. Type changes
 * go through mayUpdateController, which detaches the old controller from the data center before
 * creating the new one. It also keeps the current Huawei WearEngine Device, which is cleared when
 * that device is removed.
 */
package com.study.vascular.core.connect;

import android.content.Context;
import android.os.Build;

import com.huawei.wearengine.device.Device;
import com.study.common.log.LogUtils;
import com.study.common.utils.TimeUtils2;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.utils.BluetoothUtils;

/**
 * 设备管理器
 */
public class DevicesManager implements DevicesManagerApi {

    private ManagedController controller;
    /**
     * -1 matches no DeviceType2 value, so the first mayUpdateController call always builds a
     * controller.
     */
    private int controllerType = -1;
    private Context context;
    private DeviceDataCenter dataCenter = GlobalDataCenter.getInstance();

    /**
     * volatile together with double-checked locking in getInstance, so other threads see a fully
     * constructed instance.
     */
    private static volatile DevicesManager instance;

    private Device huaweiDevice;

    private DevicesManager() { }

    public static DevicesManagerApi getInstance() {
        if (instance == null) {
            synchronized (DevicesManager.class) {
                if (instance == null) {
                    instance = new DevicesManager();
                }
            }
        }
        return instance;
    }

    private void updateController(Context context, DeviceType2 type) {
        LogUtils.i("DevicesManager", "updateController: " + type);
        controller = createController(context, type);
        // The new controller is wired to the shared GlobalDataCenter so its scan and connection
        // events land there.
        controller.setDataCenter(GlobalDataCenter.getInstance());
        controllerType = type.getType();
    }

    private ManagedController createController(Context context, DeviceType2 type) {
        ManagedController newController;
        // DEVICE_FROM_WE gets the DeviceController instance, DEVICE_NONE gets an InvalidController
        // that only acknowledges scans, and any other type (DEVICE_FROM_SP) yields null.
        switch (type) {
            case DEVICE_FROM_WE:
                newController = DeviceController.getInstance(context);
                break;
            case DEVICE_NONE:
                LogUtils.e("DevicesManager", "未知设备类型:"+ type);
                newController = InvalidController.newInstance();
                break;
            default:
                newController = null;
                break;
        }
        return newController;
    }

    @Override
    public void startScan(ScanCallback listener) {
        LogUtils.i("DevicesManager", "BT->startScan:" + TimeUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "扫描列表界面触发");
        controller.startScan(listener);
    }


    @Override
    public void connect2(BltDevice device, DeviceEventListener deviceEventListener) {
        LogUtils.i("DevicesManager", "connect() " + device.getDeviceIdentify());
        // Marks the app ready before the connect request; autoReconnect sets the same flag to
        // false.
        AppStateManager.setReady(true);
        controller.connect(device, deviceEventListener);
    }

    @Override
    public void stopScan() {
        controller.stopScan();
    }

    public void checkAuth(AuthCallback2 authCallback) {
        controller.checkAuth(authCallback);
    }

    @Override
    public void setHuaweiDevice(Device device) {
        this.huaweiDevice = device;
    }

    @Override
    public void removeDevice(BltDevice device) {
        removeDeviceWithCallback(device, null);
    }

    @Override
    public void updateForProductType(int productType) {
        DeviceType2 type = DeviceType2.recognizeDeviceType(productType);
        mayUpdateController(type);
    }


    @Override
    public void reconnect() {
        BltDevice lastDevice = GlobalDataCenter.getInstance().getLastDevice();
        // With no last device the flow still continues into autoReconnect, which then passes null
        // to setActiveDevice.
        if (lastDevice == null) {
            LogUtils.i("DevicesManager", "无设备");
        }
        LogUtils.i("DevicesManager", "有设备,重连");
        autoReconnect(lastDevice);
    }

    private void autoReconnect(BltDevice device) {
        if (device != null) {
            // Only SensorPro product types on API 23 and above require system location to be on;
            // when it is off, the reconnect is abandoned without touching the controller.
            if (DeviceType2.isSensorProDevice(device.getProductType())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!BluetoothUtils.isLocationEnabled()) {
                        LogUtils.i("DevicesManager", "系统定位未打开，无法进行设备连接");
                        return;
                    }
                }
            }
            LogUtils.w("DevicesManager", "有设备, 发起自动重连");
            // Switches the controller to match the device's product type before activating it, so
            // the matching controller receives setActiveDevice.
            updateForProductType(device.getProductType());
            AppStateManager.setReady(false);
            controller.setActiveDevice(device);
        } else {
            LogUtils.i("DevicesManager", "没连接过任何设备");
            controller.setActiveDevice(null);
        }
    }

    @Override
    public Device getHuaweiDevice() {
        return huaweiDevice;
    }

    @Override
    public void removeDeviceWithCallback(BltDevice device, ResultCallback callback) {
        // device must be non-null; its identifier is compared with the stored Device's UUID, and
        // when they are equal the stored Device is cleared.
        if (huaweiDevice != null) {
            String uuid = huaweiDevice.getUuid();
            if (device.getDeviceIdentify().equals(uuid)) {
                LogUtils.i("DevicesManager", "设备被删除");
                setHuaweiDevice(null);
            }
        } else {
            LogUtils.e("DevicesManager", "目标移出设备为空");
        }
        // Connect state 5 is set before the removal is handed on.
        AppStateManager.setConnectState(5);
        int productType = device.getProductType();
        LogUtils.i("DevicesManager", "removeDevice:" + productType);
        DeviceType2 type = DeviceType2.recognizeDeviceType(productType);
        // The removal goes through a controller created for the device's own type, leaving the
        // stored controller and controllerType unchanged; it uses whatever context init stored.
        ManagedController newController = createController(context, type);
        newController.removeDevice(device.getDeviceIdentify(), callback);
    }


    @Override
    public void init(Context context) {
        this.context = context;
        BltDevice lastDevice = dataCenter.getLastDevice();
        // A product type of 0 is used when no device has ever been cached.
        int productTypeInt = lastDevice == null ? 0 : lastDevice.getProductType();
        updateForProductType(productTypeInt);
    }

    public void mayUpdateController(DeviceType2 targetType) {
        int type = targetType.getType();
        LogUtils.w("DevicesManager", "mayUpdateController:" + type);
        // Compares the enums' int values, so asking for the current type again keeps the existing
        // controller. Detaching the data center first stops the old controller's events from
        // reaching it.
        if (controllerType != type) {
            if (controller != null) {
                controller.setDataCenter(null);
            }
            updateController(context, targetType);
        }
    }

}
