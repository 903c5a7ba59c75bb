/*
 * Callbacks for a device scan: start, stop, timeout, Bluetooth off, a device found by index,
 * selection, and showing a device's name and RSSI.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;
import com.study.vascular.core.connect.BltDevice;

public interface DeviceSearchView extends BaseView {
    void onScanStart();

    void onDeviceFound(int index);

    void onScanStop();

    void onBluetoothOff();

    void setScanning(boolean isScanning);

    void onDeviceSelected(BltDevice bltDevice);

    void showDeviceName(String deviceName);

    void showRssi(int rssi);

    void onScanTimeout();
}
