/*
 * Holds one user's basic profile record as a metadata object tagged with metaType "userinfo", name
 * "UserBasicInfo" and version "1", and marked with HiResearchRemoveDuplication. It extends
 * HiResearchBaseMetadata with body measures, age, gender, place and time of registration, and
 * device and app details. Values come in through the seven-argument constructor or one setter at a
 * time. Plain getters read them back with no checks or conversion.
 */
package com.huawei.hiresearch.common.model.metadata.system;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.Gender;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyHeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight;

/**
 * hw表单的用户基本信息（userinfo探针的result数据）
 */
@HiResearchMetadata(metaType = "userinfo", name = "UserBasicInfo",
        version = "1")
@HiResearchRemoveDuplication
public class HwUserBasicInfo extends HiResearchBaseMetadata {
    /**
     * 身高
     */
    private BodyHeight height;
    /**
     * 体重
     */
    private BodyWeight weight;
    /**
     * 年龄
     */
    private Integer age;
    /**
     * 性别
     */
    private Gender gender;
    /**
     * 注册省名
     */
    private String province;
    /**
     * 注册城市名
     */
    private String city;
    /**
     * 注册账号的时间
     */
    private String registerTime;

    /**
     * Device type string; only its getter and setter touch it, and the seven-argument constructor
     * leaves it null.
     */
    private String deviceType;
    /**
     * 手机系统版本（iOS、android）
     */
    private String deviceVersion;

    /**
     * 客户端APP版本
     */
    private String appVersion;

    /**
     * Leaves every field declared here null, so callers fill the record through the setters.
     */
    public HwUserBasicInfo() {
    }

    public Integer getAge() {
        return age;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCity() {
        return city;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public Gender getGender() {
        return gender;
    }

    public BodyHeight getHeight() {
        return height;
    }

    public String getProvince() {
        return province;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public BodyWeight getWeight() {
        return weight;
    }

    /**
     * Age is a boxed Integer, so null is accepted and means no value; no range is enforced.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setHeight(BodyHeight height) {
        this.height = height;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setWeight(BodyWeight weight) {
        this.weight = weight;
    }

    /**
     * Sets the seven profile fields in one step; deviceType, deviceVersion and appVersion are not
     * parameters and stay null until their setters run.
     */
    public HwUserBasicInfo(BodyHeight height, BodyWeight weight, Integer age, Gender gender, String province, String city, String registerTime) {
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.gender = gender;
        this.province = province;
        this.city = city;
        this.registerTime = registerTime;
    }
}
