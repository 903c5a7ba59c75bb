/*
 * Abstract presenter bound to BluetoothConnectView that starts and stops connecting and connects
 * or disconnects a given BltDevice.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.core.connect.BltDevice;

public abstract class BluetoothConnectPresenter extends BasePresenter<BluetoothConnectView> {
    public abstract void startConnect();

    public abstract void onConnectDevice(BltDevice bltDevice);

    public abstract void disconnectDevice(BltDevice device);

    public abstract void stopConnect();
}
