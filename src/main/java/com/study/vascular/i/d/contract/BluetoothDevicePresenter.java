/*
 * Abstract presenter bound to BluetoothDeviceView that connects a BltDevice using an Android
 * Context and receives integer device state changes.
 */
package com.study.vascular.i.d.contract;

import android.content.Context;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.core.connect.BltDevice;

public abstract class BluetoothDevicePresenter extends BasePresenter<BluetoothDeviceView> {
    public abstract void connectDevice(Context context, BltDevice bltDevice);

    public abstract void onDeviceStateChanged(int state);
}
