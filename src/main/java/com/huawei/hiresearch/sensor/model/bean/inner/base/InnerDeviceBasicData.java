/*
 * Base for device-sourced records: which device produced the data, a data type code, and the start
 * and end time of the data window. Every subclass convert method takes its date from the start
 * time. Those that read the device info check it for null first, since the no-argument constructor
 * leaves it null.
 */
package com.huawei.hiresearch.sensor.model.bean.inner.base;

/**
 * device basic data
 */
public class InnerDeviceBasicData {
    private InnerDeviceInfo deviceInfo;

    private int dataType;

    private long dataStartTime;

    private long dataEndTime;


    public InnerDeviceBasicData() {
    }

    public long getDataEndTime() {
        return dataEndTime;
    }

    public long getDataStartTime() {
        return dataStartTime;
    }

    public int getDataType() {
        return dataType;
    }

    public InnerDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDataEndTime(long dataEndTime) {
        this.dataEndTime = dataEndTime;
    }

    public void setDataStartTime(long dataStartTime) {
        this.dataStartTime = dataStartTime;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDeviceInfo(InnerDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public InnerDeviceBasicData(InnerDeviceInfo deviceInfo, int dataType, long dataStartTime, long dataEndTime) {
        this.deviceInfo = deviceInfo;
        this.dataType = dataType;
        this.dataStartTime = dataStartTime;
        this.dataEndTime = dataEndTime;
    }
}
