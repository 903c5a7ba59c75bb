/*
 * Adds the source device's unique code, name and model to the date kept by BaseData, giving
 * per-device records such as BloodPressureData and BloodSugarData a common base.
 */
package com.huawei.hiresearch.common.model.base;

public class BaseDeviceData extends BaseData {
    private String deviceUniqueCode;
    private String deviceName;
    private String deviceModel;

    public BaseDeviceData() {
    }

    /**
     * Passes date to the BaseData constructor; the no-argument form leaves the three device fields
     * null.
     */
    public BaseDeviceData(int date, String deviceUniqueCode, String deviceName, String deviceModel) {
        super(date);
        this.deviceUniqueCode = deviceUniqueCode;
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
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
}
