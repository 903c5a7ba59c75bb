/*
 * Controller that can be attached to, or detached from, a DeviceDataCenter.
 */
package com.study.vascular.core.connect;

/**
 * 受管理类型的设备控制器：具备参与全局设备管理的能力
 */
interface ManagedController extends ConnectActions {
    void setDataCenter(DeviceDataCenter dataCenter);
    void checkAuth(AuthCallback2 callback);
}
