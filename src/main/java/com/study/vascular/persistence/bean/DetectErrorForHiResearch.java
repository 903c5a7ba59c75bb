/*
 * Carries one failed measurement as a HiResearch metadata record. It holds raw PPG, ECG and
 * acceleration text, app and device details, an integer error code, and the user's age, gender,
 * weight, height and hand. The annotation names the record type and its version. Fields are set
 * one at a time through setters and read back through getters, with no checks or conversions.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.Gender;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyHeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight;

/**
 * 检测错误结果的HiResearch元数据实体类（版本1）
 */
@HiResearchMetadata(name = "DetectErrorResult", version = "1")
public class DetectErrorForHiResearch extends HiResearchBaseMetadata {

    /* 原始脉搏波数据 */
    private String ppg;
    /* 一段原始心电数据 */
    private String ecg;
    /* 一段加速度传感器数据 */
    private String acceleration;
    /* app版本 */
    private String appVersion;
    /* 设备版本 */
    private String deviceVersion;
    /* 设备类型 */
    private String deviceType;
    /* 设备名称 */
    private String deviceName;
    /* 设备ID */
    private String deviceid;
    /* 错误编码 */
    private int errorCode;
    /* 年龄 */
    private int age;
    /* 性别 */
    private Gender gender;
    /* 体重 */
    private BodyWeight bodyweight;
    /* 身高 */
    private BodyHeight bodyheight;
    /* 左右手 */
    private int hand;

    /**
     * Raw sensor strings are kept exactly as given; no format or length is enforced.
     */
    public String getAcceleration() {
        return acceleration;
    }

    /**
     * Age is a plain int that stays 0 when never set, while gender, weight and height use the
     * library's types and stay null until set.
     */
    public int getAge() {
        return age;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns the library's BodyHeight object, not a number, and is null until setBodyheight is
     * called.
     */
    public BodyHeight getBodyheight() {
        return bodyheight;
    }

    public BodyWeight getBodyweight() {
        return bodyweight;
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

    public String getDeviceid() {
        return deviceid;
    }

    public String getEcg() {
        return ecg;
    }

    /**
     * The code is an int here, while DetectOriginal keeps its error code as a String, so moving a
     * value from one to the other needs a conversion.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public Gender getGender() {
        return gender;
    }

    /**
     * Hand is an int with no range check; any value that is set comes back unchanged.
     */
    public int getHand() {
        return hand;
    }

    public String getPpg() {
        return ppg;
    }

    public void setAcceleration(String acceleration) {
        this.acceleration = acceleration;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBodyheight(BodyHeight bodyheight) {
        this.bodyheight = bodyheight;
    }

    public void setBodyweight(BodyWeight bodyweight) {
        this.bodyweight = bodyweight;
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

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setEcg(String ecg) {
        this.ecg = ecg;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public void setPpg(String ppg) {
        this.ppg = ppg;
    }

    /**
     * Prints every field except ppg, ecg and acceleration, so the raw sensor text never appears in
     * the output.
     */
    @Override
    public String toString() {
        return "DetectErrorForHiResearch{" +
                "appVersion='" + appVersion + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", errorCode=" + errorCode +
                ", age=" + age +
                ", gender=" + gender +
                ", bodyweight=" + bodyweight +
                ", bodyheight=" + bodyheight +
                ", hand=" + hand +
                '}';
    }
}
