/*
 * Selects device permission sections, one int field per section, where the value picks read, write
 * or both when build() runs. The no-argument methods set a field to 1, so they request read only.
 * The int overloads set any value, and the int constructor sets every field at once.
 */
package com.huawei.hiresearch.sensor.config.hihealth;

import com.huawei.hiresearch.sensor.annotation.KitPermissionType;
import com.huawei.hiresearch.sensor.config.base.KitDataPermissionConfig;
import com.huawei.hiresearch.sensor.model.bean.HDataType;

/**
 * 设备数据权限配置
 */
public class DeviceDataPermissionConfig extends KitDataPermissionConfig {
    @KitPermissionType(permission = 101201)
    private int deviceInfomation = 0;

    /**
     * Read and write are listed separately but hold the same code, so value 3 puts 101202 in both
     * arrays and value 1 puts it only in the read array.
     */
    @KitPermissionType(read = 101202, write = 101202)
    private int deviceData = 0;

    @KitPermissionType(permission = 101203)
    private int deviceBaseControl = 0;

    @KitPermissionType(permission = 101204)
    private int deviceAdvancedControl = 0;

    public DeviceDataPermissionConfig deviceAdvancedControl() {
        return deviceAdvancedControl(1);
    }

    public DeviceDataPermissionConfig deviceBaseControl() {
        return deviceBaseControl(1);
    }

    public DeviceDataPermissionConfig deviceData() {
        return deviceData(1);
    }

    public DeviceDataPermissionConfig deviceInfomation() {
        return deviceInfomation(1);
    }

    public DeviceDataPermissionConfig deviceAdvancedControl(@HDataType int deviceAdvancedControl) {
        this.deviceAdvancedControl = deviceAdvancedControl;
        return this;
    }

    public DeviceDataPermissionConfig deviceBaseControl(@HDataType int deviceBaseControl) {
        this.deviceBaseControl = deviceBaseControl;
        return this;
    }

    public DeviceDataPermissionConfig deviceData(@HDataType int deviceData) {
        this.deviceData = deviceData;
        return this;
    }

    public DeviceDataPermissionConfig deviceInfomation(@HDataType int deviceInfomation) {
        this.deviceInfomation = deviceInfomation;
        return this;
    }

    public DeviceDataPermissionConfig() {
    }

    /**
     * Applies one value to all four fields; e.g. 3 requests read and write for every device
     * section.
     */
    public DeviceDataPermissionConfig(@HDataType int value) {
        this.deviceInfomation = value;
        this.deviceData = value;
        this.deviceBaseControl = value;
        this.deviceAdvancedControl = value;
    }
}
