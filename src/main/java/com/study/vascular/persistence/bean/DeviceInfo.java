/*
 * Plain record describing a device (version, name, id, type, record time and user study id), keyed
 * by a nullable timeStamp that DeviceInfoDao stores as the _id primary key. It holds no logic
 * beyond accessors and toString.
 */
package com.study.vascular.persistence.bean;

/**
 * 设备信息
 */
public class DeviceInfo {
    /**
     * A boxed Long so it can be null: a null timeStamp lets the database assign the row id on
     * insert, and DeviceInfoDao writes that id back here.
     */
    private Long timeStamp;

    /**
     * 设备版本
     */
    private String deviceVersion;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 记录时间
     */
    private long recordtime;

    /**
     * 设备号
     */
    private String deviceId;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 用户研究id
     */
    private String userStudyId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public long getRecordtime() {
        return recordtime;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getUserStudyId() {
        return userStudyId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setRecordtime(long recordtime) {
        this.recordtime = recordtime;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserStudyId(String userStudyId) {
        this.userStudyId = userStudyId;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "timeStamp=" + timeStamp +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", recordtime=" + recordtime +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", userStudyId='" + userStudyId + '\'' +
                '}';
    }

    /**
     * deviceId and deviceType come before recordtime here, unlike the field order;
     * DeviceInfoDao.readEntity passes columns in this order.
     */
    public DeviceInfo(Long timeStamp, String deviceVersion, String deviceName,
            String deviceId, String deviceType, long recordtime,
            String userStudyId) {
        this.timeStamp = timeStamp;
        this.deviceVersion = deviceVersion;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.recordtime = recordtime;
        this.userStudyId = userStudyId;
    }

    /**
     * Leaves every reference field null and recordtime at 0.
     */
    public DeviceInfo() {
    }
}
