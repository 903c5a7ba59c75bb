/*
 * Wraps a ConnectController built by the subclass and forwards scan, connect, auth and removal
 * calls to it. It also acts as the scan and device listener that feeds results into the
 * DeviceDataCenter. A disconnect arms one scan retry. The scan callbacks then either schedule that
 * retry or report the outcome. A main-looper Handler delivers a delayed timeout message (what =
 * 1), which reports the scan result if no device was discovered in time. setDataCenter must be
 * called before events can reach the data center; while it is null, reports are dropped and
 * disconnect only cancels the timeout.
 */
package com.study.vascular.core.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.study.common.log.LogUtils;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.utils.BluetoothUtils;

/**
 * 包装类，处理一些公共的如超时之类的事件
 */
public abstract class BaseDeviceController implements ManagedController, ConnectListener {

    protected ConnectController controller;
    protected DeviceDataCenter dataCenter;

    /**
     * Set when any device is discovered and cleared only by disconnect, so the scan-finish and
     * timeout paths know whether the current attempt found anything.
     */
    private boolean deviceFound = false;
    /**
     * Replaced on each disconnect with the flag set, so one retry is available per disconnect;
     * onScanFinished clears the flag when it spends that retry.
     */
    private ScanRetryState scanRetryState;
    private static class ScanRetryState {
        private boolean retryPending;
        public boolean isRetryPending() {
            return retryPending;
        }
        public void setRetryPending(boolean retryPending) {
            this.retryPending = retryPending;
        }
        private ScanRetryState(boolean retryPending) {
            this.retryPending = retryPending;
        }
    }

    /**
     * Field initializers, including handler, run before this body, so the handler already exists
     * when createController is called. A null controller is rejected at once.
     */
    protected BaseDeviceController(Context context) {
        controller = createController(context);
        if (controller == null)
            throw new IllegalArgumentException("you gave me a null.");
    }

    protected abstract ConnectController createController(Context context);

    @Override
    public void startScan(ScanCallback listener) {
        controller.startScan(listener);
    }

    @Override
    public void checkAuth(AuthCallback2 callback) {
        controller.checkAuth(callback);
    }

    @Override
    public void connect(BltDevice device, DeviceEventListener deviceEventListener) {
        controller.connect(device, deviceEventListener);
    }

    @Override
    @CallSuper
    public void disconnect(String deviceIdentify) {
        // Drops any pending timeout left from an earlier attempt before starting over.
        cancelTimeout();
        deviceFound = false;
        if (dataCenter != null) {
            // connectTo marks the known device as connecting and switches the app mode before the
            // subclass hook runs.
            dataCenter.connectTo(deviceIdentify);
            scanRetryState = new ScanRetryState(true);
            onAddressDisconnected(deviceIdentify);
        }
    }

    protected abstract void onAddressDisconnected(String deviceIdentify);

    @Override
    public void stopScan() {
        controller.stopScan();
    }

    @Override
    public void setDataCenter(DeviceDataCenter center) {
        dataCenter = center;
    }

    @Override
    public void setActiveDevice(BltDevice device) {
        controller.setActiveDevice(device);
    }

    @Override
    public void onDeviceConnected(BltDevice device) {
        if (dataCenter != null) {
            dataCenter.handleStateChange(device);
        }
    }

    @Override
    public void removeDevice(String address, ResultCallback callback) {
        controller.removeDevice(address, callback);
    }

    @Override
    public void onDeviceDisconnected(BltDevice device) {
        if (dataCenter != null) {
            dataCenter.handleOnConnected(device);
        }
    }

    /**
     * Only the timeout message (what = 1) is removed; retry runnables posted with postDelayed stay
     * queued.
     */
    private void cancelTimeout() {
        handler.removeMessages(1);
    }

    private void scheduleRetry(String address) {
        // Runs retryConnect once, 1000 ms later, on the main looper.
        handler.postDelayed(() -> retryConnect(address), 1000);
    }

    private void reportScanResult(String address) {
        if (dataCenter != null) {
            dataCenter.handleScanFinished(address, deviceFound);
        }
    }

    private void retryConnect(String address) {
        // Skips the retry when the data center reports a saved state of connecting or connected.
        if (dataCenter != null && dataCenter.isConnecting()) {
            return;
        }
        // Once the retry flag is spent, the retried attempt gets a 15 s (15 * 1000 ms) timeout.
        // Example: disconnect("A") is called and the first scan finds nothing, so the flag is
        // cleared. The retry 1 s later arms this timeout, and if that scan also finds nothing, the
        // report becomes handleScanFinished("A", false).
        if (!scanRetryState.isRetryPending()) {
            sendTimeoutMessage(1, address, 15 * 1000);
        }
        controller.disconnect(address);
    }

    private void sendTimeoutMessage(int what, String address, long delay) {
        LogUtils.i("DeviceController", "sendMsg(int what, String address) " + handler);
        if (handler != null) {
            // Removing first keeps at most one message of this kind queued, so a new delay
            // replaces the old one instead of adding a second report.
            handler.removeMessages(what);
            Message message = Message.obtain();
            message.what = what;
            message.obj = address;
            handler.sendMessageDelayed(message, delay);
        }
    }

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the scan timeout; the address travels in msg.obj, and the report uses the
            // value of deviceFound at the moment the message fires.
            if (msg.what == 1) {
                LogUtils.i("DeviceController", "本次扫描超时");
                reportScanResult((String) msg.obj);
            }
        }
    };

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onDeviceDiscovered(BltDevice device) {
        LogUtils.i("DeviceController", "onDeviceDiscovered:" + device.getDeviceIdentify());
        // Discovery cancels the pending timeout, so this attempt cannot then be reported as timed
        // out.
        deviceFound = true;
        if (dataCenter != null) {
            dataCenter.markScanning();
        }
        cancelTimeout();
    }

    @Override
    public void onScanFailure(int errorCode, String address) {
        LogUtils.i("DeviceController", "onScanFailure code " + errorCode + " address " + address);
        // A failure with no address is published as event 15 carrying the error code, and any
        // pending timeout is left untouched.
        if (TextUtils.isEmpty(address)) {
            EventBusBean.post(15, errorCode);
            return;
        }
        cancelTimeout();
        // For error code 20001 the controller waits 1000 ms, then retries if Bluetooth is on or
        // reports with zero delay if it is off; every other code is reported after 1000 ms.
        if (errorCode == 20001) {
            handler.postDelayed(() -> {
                if (BluetoothUtils.isBluetoothEnabled()) {
                    retryConnect(address);
                } else {
                    sendTimeoutMessage(1, address, 0);
                }
            }, 1000);
        } else {
            sendTimeoutMessage(1, address, 1000);
        }
    }

    @Override
    public void onScanFinished(String address) {
        LogUtils.i("DeviceController", "onScanFinished " + address);
        // Only the first empty scan after a disconnect is retried; the flag is cleared before
        // scheduling, so a second empty scan falls through to the report.
        if (!deviceFound && scanRetryState.isRetryPending()) {
            LogUtils.w("DeviceController", "第一次未扫描到设备，延迟3s重试一次");
            cancelTimeout();
            scanRetryState.setRetryPending(false);
            scheduleRetry(address);
        } else {
            if (dataCenter != null) {
                dataCenter.handleScanFinished(address, deviceFound);
            }
        }
    }

}
