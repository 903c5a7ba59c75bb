/*
 * Connects a device chosen on a detail screen and removes devices the user drops, checking app
 * state first. onConnectDevice stores the target, rejects an empty identifier, runs
 * checkConnectable, then goes through reconnectLastDevice into connectToDevice, which starts the
 * connection through DevicesManager or tells the view to start. The device field is shared across
 * these steps, and startConnect and stopConnect manage the timer field.
 */
package com.study.vascular.presenter;

import android.text.TextUtils;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.DeviceEventAdapter;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.i.d.contract.BluetoothConnectPresenter;
import com.study.vascular.i.d.contract.BluetoothConnectView;
import com.study.vascular.utils.BluetoothUtils;
import com.study.vascular.utils.ResourceUtils;
import com.study.vascular.utils.ToastUtils;

import java.util.Timer;

public class DeviceDetailPresenter extends BluetoothConnectPresenter {

    private Timer timer;

    private BltDevice device;

    /**
     * Blocks the connection with an "occupied" toast if the saved device state is 1 or the mode is
     * 0; either one alone is enough.
     */
    private boolean checkConnectable() {
        if (AppStateManager.getSavedDeviceState() == 1 || AppStateManager.getMode() == 0) {
            ToastUtils.showToast(ResourceUtils.getString3(R.string.measuring_bluetooth_is_occupied));
            return false;
        }
        return true;
    }

    private void connectToDevice() {
        if (null == this.view) {
            return;
        }
        final int state = BluetoothUtils.getBluetoothState();
        // A connection starts only when the Bluetooth state code is exactly 2001; any other code
        // goes to the view's onConnectStart instead.
        if (state == 2001) {
            view.onConnectStop();
            device.setDeviceConnectState(1);
            DevicesManager.getInstance().connect2(device, new DeviceEventAdapter() {
                @Override
                public void onDeviceStateChanged(BltDevice d, int state) {
                    AppStateManager.setConnectState(4);
                    view.onConnectProgress(state);
                }
            });
        } else {
            view.onConnectStart();
        }
    }

    private void reconnectLastDevice() {
        // The device set by onConnectDevice is used; if it is null, nothing happens.
        final BltDevice lastDevice = device;
        if (null != lastDevice) {
            lastDevice.setDeviceConnectState(3);
            AppStateManager.setConnectState(3);
            connectToDevice();
        }
    }

    @Override
    public void startConnect() {
        // Any earlier timer is cancelled before a new one is made, so only one timer is held at a
        // time.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
    }

    @Override
    public void onConnectDevice(BltDevice target) {
        // The target is stored before it is checked, so a rejected target still replaces the
        // previous device.
        this.device = target;
        if (TextUtils.isEmpty(target.getDeviceIdentify())) {
            LogUtils.w("DeviceDetailPresenter", "address is null");
            return;
        }
        if (!checkConnectable()) {
            return;
        }
        reconnectLastDevice();
    }

    @Override
    public void disconnectDevice(BltDevice d) {
        // The device is removed from the local data centre first, then from the device manager.
        GlobalDataCenter.getInstance().removeFromLocal(d);
        DevicesManager.getInstance().removeDevice(d);
    }

    @Override
    public void stopConnect() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}
