/*
 * Holds one measurement's raw sensor capture and its context. That covers accelerometer, ECG and
 * PPG data as text, each with its own start time, plus app and device details, the result or error
 * code, a group id, an upload flag, account and study ids, the hand used, a velocity value and
 * history text. It is a plain bean with a no-arg constructor, a constructor taking all twenty-one
 * fields, and a getter and a setter for each field. It does no validation or conversion.
 */
package com.study.vascular.persistence.bean;

/**
 * An empty instance has null for timeStamp and every String, and 0 for every other number.
 */
public class DetectOriginal {

    /* 时间戳 */
    private Long timeStamp;
    /* 加速度传感器数据开始时间 */
    private long accStartTime;
    /* ECG传感器数据开始时间 */
    private long ecgStartTime;
    /* PPG传感器数据开始时间 */
    private long ppgStartTime;
    /* 加速度传感器数据 */
    private String accData;
    /* ECG传感器数据 */
    private String ecgData;
    /* PPG传感器数据 */
    private String ppgData;
    /* app版本 */
    private String appVersion;
    /* 设备版本 */
    private String deviceVersion;
    /* 设备名称 */
    private String deviceName;
    /* 设备ID */
    private String deviceId;
    /* 设备类型 */
    private String deviceType;
    /* 测量结果 */
    private String detectResult;
    /* 报错编号 */
    private String errorCode;
    /* 一次测量ID */
    private String groupId;
    /* 是否上传(原始数据) */
    private int isUpload;
    /* 账户id */
    private String accountId;
    /* 用户研究ID */
    private String userStudyId;
    /* 左右手 */
    private int hand;
    /* 速度 */
    private float preVelocity;
    /* 历史数据 */
    private String history;

    public DetectOriginal() {
    }

    /**
     * Arguments follow the field declaration order, from timeStamp first to history last. Many
     * neighbours share a type (three longs, then eleven Strings), so swapped arguments still
     * compile.
     */
    public DetectOriginal(Long timeStamp, long accStartTime, long ecgStartTime, long ppgStartTime, String accData, String ecgData, String ppgData, String appVersion, String deviceVersion, String deviceName, String deviceId, String deviceType, String detectResult, String errorCode, String groupId, int isUpload, String accountId, String userStudyId, int hand, float preVelocity, String history) {
        this.timeStamp = timeStamp;
        this.accStartTime = accStartTime;
        this.ecgStartTime = ecgStartTime;
        this.ppgStartTime = ppgStartTime;
        this.accData = accData;
        this.ecgData = ecgData;
        this.ppgData = ppgData;
        this.appVersion = appVersion;
        this.deviceVersion = deviceVersion;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.detectResult = detectResult;
        this.errorCode = errorCode;
        this.groupId = groupId;
        this.isUpload = isUpload;
        this.accountId = accountId;
        this.userStudyId = userStudyId;
        this.hand = hand;
        this.preVelocity = preVelocity;
        this.history = history;
    }

    public String getAccData() {
        return accData;
    }

    /**
     * The three start times are stored apart from timeStamp and from each other, and nothing here
     * checks that they agree.
     */
    public long getAccStartTime() {
        return accStartTime;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDetectResult() {
        return detectResult;
    }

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

    public String getEcgData() {
        return ecgData;
    }

    public long getEcgStartTime() {
        return ecgStartTime;
    }

    /**
     * The error code is kept as text, so any string is accepted, including null.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * groupId is stored as given; this class does not enforce uniqueness.
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * hand and preVelocity accept any value; no range check is made.
     */
    public int getHand() {
        return hand;
    }

    public String getHistory() {
        return history;
    }

    /**
     * The upload flag is an int, not a boolean, and starts at 0 in a new instance. This class
     * gives its values no meaning.
     */
    public int getIsUpload() {
        return isUpload;
    }

    public String getPpgData() {
        return ppgData;
    }

    public long getPpgStartTime() {
        return ppgStartTime;
    }

    public float getPreVelocity() {
        return preVelocity;
    }

    /**
     * Returns a boxed Long that is null in a new instance. Assigning it to a long unboxes it,
     * which throws NullPointerException when the value is null.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getUserStudyId() {
        return userStudyId;
    }

    public void setAccData(String accData) {
        this.accData = accData;
    }

    public void setAccStartTime(long accStartTime) {
        this.accStartTime = accStartTime;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDetectResult(String detectResult) {
        this.detectResult = detectResult;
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

    public void setEcgData(String ecgData) {
        this.ecgData = ecgData;
    }

    public void setEcgStartTime(long ecgStartTime) {
        this.ecgStartTime = ecgStartTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setPpgData(String ppgData) {
        this.ppgData = ppgData;
    }

    public void setPpgStartTime(long ppgStartTime) {
        this.ppgStartTime = ppgStartTime;
    }

    public void setPreVelocity(float preVelocity) {
        this.preVelocity = preVelocity;
    }

    /**
     * Accepts null, unlike the setters for the primitive start times.
     */
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserStudyId(String userStudyId) {
        this.userStudyId = userStudyId;
    }

    /**
     * Lists every field except accData. ecgData and ppgData are printed in full, so the output can
     * be as long as the stored sensor text, and accountId is printed unmasked.
     */
    @Override
    public String toString() {
        return "DetectOriginal{" +
                "timeStamp=" + timeStamp +
                ", accStartTime=" + accStartTime +
                ", ecgStartTime=" + ecgStartTime +
                ", ppgStartTime=" + ppgStartTime +
                ", ecgData='" + ecgData + '\'' +
                ", ppgData='" + ppgData + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", detectResult='" + detectResult + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", groupId='" + groupId + '\'' +
                ", isUpload=" + isUpload +
                ", accountId='" + accountId + '\'' +
                ", userStudyId='" + userStudyId + '\'' +
                ", hand=" + hand +
                ", preVelocity=" + preVelocity +
                ", history='" + history + '\'' +
                '}';
    }
}
