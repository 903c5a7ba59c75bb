/*
 * Adds the source device's unique code, name and model to the date, start time and end time kept
 * by BaseDurationData, for device records that cover a time span.
 */
package com.huawei.hiresearch.common.model.base;

public class BaseDeviceDurationData extends BaseDurationData {

    private String deviceUniqueCode;
    private String deviceName;
    private String deviceModel;

    public BaseDeviceDurationData() {
    }

    /**
     * date, timeStart and timeEnd go to the BaseDurationData constructor; the device fields are
     * stored as given, and the no-argument form leaves them null.
     */
    public BaseDeviceDurationData(int date, long timeStart, long timeEnd, String deviceUniqueCode, String deviceName, String deviceModel) {
        super(date, timeStart, timeEnd);
        this.deviceUniqueCode = deviceUniqueCode;
        this.deviceModel = deviceModel;
        this.deviceName = deviceName;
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
