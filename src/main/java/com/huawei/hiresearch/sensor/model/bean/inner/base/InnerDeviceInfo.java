/*
 * Plain holder for the three strings that identify a device: a unique code, a display name and a
 * model.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.base;

/**
 * device info
 */
public class InnerDeviceInfo {
    private String deviceUniqueCode;

    private String deviceName;

    private String deviceModel;


    public InnerDeviceInfo() {

    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceUniqueCode() {
        return deviceUniqueCode;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceUniqueCode(String deviceUniqueCode) {
        this.deviceUniqueCode = deviceUniqueCode;
    }

    /**
     * Parameter order is unique code, name, model, which is the order InnerSportSumData's copy
     * constructor passes them in. Swapping two arguments still compiles, since all three are
     * String.
     */
    public InnerDeviceInfo(String deviceUniqueCode, String deviceName, String deviceModel) {
        this.deviceModel = deviceModel;
        this.deviceUniqueCode = deviceUniqueCode;
        this.deviceName = deviceName;
    }
}
