/*
 * Empty implementations of every DeviceEventListener callback, so subclasses override only the
 * events they need.
 */
package com.study.vascular.core.connect;

public abstract class DeviceEventAdapter implements DeviceEventListener {

    @Override
    public void onDeviceConnecting(BltDevice device) {

    }

    @Override
    public void onDeviceConnected(BltDevice device) {

    }

    @Override
    public void onDeviceDisconnected(BltDevice device) {

    }

    @Override
    public void onDeviceStateChanged(BltDevice device, int stateCode) {

    }

}
