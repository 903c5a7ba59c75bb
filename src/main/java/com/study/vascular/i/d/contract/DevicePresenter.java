/*
 * Abstract presenter bound to DeviceView covering device type selection, scanning, pairing with
 * cancel, binding by id, unbinding, removal by list index and opening device settings from an
 * Activity.
 */
package com.study.vascular.i.d.contract;

import android.app.Activity;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.core.connect.BltDevice;

public abstract class DevicePresenter extends BasePresenter<DeviceView> {
    public abstract void bindDevice(String deviceId);

    public abstract void unbindDevice();

    public abstract void scanDevices();

    public abstract void selectDeviceType(int index);

    public abstract void openDeviceSettings(int deviceListIndex, Activity activity);

    public abstract void pairDevice(BltDevice bltDevice);

    public abstract void cancelPair();

    public abstract void removeDevice(int index);
}
