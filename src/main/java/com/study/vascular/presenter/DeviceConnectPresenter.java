/*
 * Connects a Bluetooth device through DevicesManager, forwards each connection state change to the
 * view, and stores reported status values in preferences.
 */
package com.study.vascular.presenter;

import android.content.Context;

import com.study.common.log.LogUtils;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.DeviceEventAdapter;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.i.d.contract.BluetoothDevicePresenter;
import com.study.vascular.utils.SpUtils;

public class DeviceConnectPresenter extends BluetoothDevicePresenter {

    @Override
    public void connectDevice(Context context, BltDevice device) {
        // The anonymous adapter overrides only the state-change event. Each change sets the app
        // connect state to 4 before the raw state is passed to the view.
        DevicesManager.getInstance().connect2(device, new DeviceEventAdapter() {
            @Override
            public void onDeviceStateChanged(BltDevice device, int state) {
                super.onDeviceStateChanged(device, state);
                AppStateManager.setConnectState(4);
                if (mView != null) {
                    LogUtils.i(TAG, "mView存在");
                    mView.onBluetoothState(state);
                } else {
                    LogUtils.i(TAG, "mView不存在");
                }
            }
        });
    }

    @Override
    public void onDeviceStateChanged(int status) {
        // Stores the latest status under a fixed key, overwriting any earlier value.
        SpUtils.putInt("devcie_state", status);
    }

}
