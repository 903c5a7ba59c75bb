/*
 * Adapts the base device controller to a WearEngineBridge connection layer. Discovery and
 * scan-finished callbacks are delayed by a one-second sleep, and connecting and failed states are
 * set with their own state codes. Bridge monitoring stops when the data center is cleared and
 * restarts for a device after it disconnects. A single instance is created on the first
 * getInstance call.
 */
package com.study.vascular.core.connect;

import android.content.Context;

import com.study.common.log.LogUtils;

class DeviceController extends BaseDeviceController {

    private static DeviceController instance;

    private DeviceController( Context context) {
        super(context);
    }

    // 让当前线程休眠一秒以减速
    private void slowDown() {
        try {
            LogUtils.i("DeviceController", "当前线程：" + Thread.currentThread().getName());
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LogUtils.i("DeviceController","减速时发生异常中断");
        }
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    static synchronized DeviceController getInstance( Context context) {
        if (instance == null) {
            instance = new DeviceController(context);
        }
        return instance;
    }

    @Override
    public void onDeviceDiscovered( BltDevice device) {
        slowDown();
        super.onDeviceDiscovered(device);
    }

    @Override
    public void setDataCenter( DeviceDataCenter center) {
        super.setDataCenter(center);
        // The casts rely on createController here returning a WearEngineBridge.
        if (center == null) {
            ((WearEngineBridge) controller).stopMonitoring();
        }
    }

    @Override
    public void onDeviceConnecting( BltDevice device) {
        device.setDeviceConnectState(3);
        dataCenter.postDeviceEvent(device);
    }

    @Override
    public void onDeviceDisconnected( BltDevice device) {
        super.onDeviceDisconnected(device);
        ((WearEngineBridge) controller).startMonitoring(device);
    }

    @Override
    public void onScanFinished(String code) {
        slowDown();
        super.onScanFinished(code);
    }

    @Override
    public void onDeviceStateChanged( BltDevice device, int hErrCode) {
        LogUtils.i("DeviceController", device.getDeviceIdentify() + " onConnectFailed " + hErrCode);
        // Without a data center the failure is only logged and the device state stays unchanged.
        if (dataCenter != null) {
            device.setDeviceConnectState(4);
            dataCenter.handleStateChange(device);
        }
    }

    @Override
    protected ConnectController createController( Context context) {
        return new WearEngineBridge(context, this);
    }

    @Override
    protected void onAddressDisconnected( String identify) {
        controller.disconnect(identify);
    }
}
