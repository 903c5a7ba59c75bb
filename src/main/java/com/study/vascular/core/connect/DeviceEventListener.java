package com.study.vascular.core.connect;

/**
 * Connection lifecycle callbacks for one device; DeviceEventAdapter gives no-op defaults for all
 * four.
 */
public interface DeviceEventListener {

  /**
   * 当设备开始连接时回调
   *
   * @param device 标准封装设备
   */
  void onDeviceConnecting(BltDevice device);

  /**
   * 当设备连接成功时回调
   *
   * @param device 标准封装设备
   */
  void onDeviceConnected(BltDevice device);

  /**
   * 设备断开时回调
   *
   * @param device 标准封装设备
   */
  void onDeviceDisconnected(BltDevice device);

  /**
   * 返回蓝牙设备状态变化
   *
   * @param device    标准封装设备
   * @param stateCode int
   */
  void onDeviceStateChanged(BltDevice device, int stateCode);

}
