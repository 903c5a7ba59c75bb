/*
 * Public contract of the device manager: init with a Context, then scan, connect, reconnect and
 * remove devices, and hold the Huawei WearEngine Device.
 */
package com.study.vascular.core.connect;

import android.content.Context;

import com.huawei.wearengine.device.Device;

public interface DevicesManagerApi {

    void startScan(ScanCallback listener);

    void setHuaweiDevice(Device device);
    void removeDevice(BltDevice device);
    void updateForProductType(int productType);
    void reconnect();
    Device getHuaweiDevice();

    void removeDeviceWithCallback(BltDevice device, ResultCallback callback);

    void init(Context context);

    void connect2(BltDevice device, DeviceEventListener deviceEventListener);

    void stopScan();
}
