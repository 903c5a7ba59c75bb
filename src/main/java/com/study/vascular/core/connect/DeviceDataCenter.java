/*
 * Contract for the store that receives scan outcomes and connection-state changes from
 * controllers. It keeps the known devices and the last one used, and announces device changes.
 */
package com.study.vascular.core.connect;

import java.util.List;

/**
 * 设备连接相关事件与数据被管理器接收并管理的中心对象
 */
public interface DeviceDataCenter {

    void handleScanFinished(String address, boolean deviceFound);

    List<BltDevice> getDevices();

    BltDevice getLastDevice();

    boolean isConnecting();

    void handleStateChange(BltDevice device);

    void clear();

    void connectTo(String address);

    void removeFromLocal(BltDevice device);

    /**
     * 设备连接完成的回调
     * <p>
     * （即 device.getDeviceConnectState() = 2 的情况）
     * <p>
     * 此时可以说是 设备能完全访问
     */
    void handleOnConnected(BltDevice device);

    void markScanning();

    void postDeviceEvent(BltDevice device);

}
