/*
 * Operations shared by device controllers: scanning, connecting, disconnecting, choosing the
 * active device (which may be null) and removing a device.
 */
package com.study.vascular.core.connect;

import androidx.annotation.Nullable;

public interface ConnectActions {
    void startScan(ScanCallback listener);
    void connect(BltDevice device, DeviceEventListener deviceEventListener);
    void stopScan();
    void disconnect(String deviceIdentify);
    void setActiveDevice(@Nullable BltDevice device);
    void removeDevice(String address, ResultCallback callback);
}
