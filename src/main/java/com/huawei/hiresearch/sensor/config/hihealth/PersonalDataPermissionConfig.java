/*
 * Selects personal-profile permissions. At build() time, each int field's value decides whether
 * its codes are requested for read (1), write (2), both (3) or not at all. The no-argument methods
 * assign 1 directly, and the int constructor sets all three fields to one value.
 */
package com.huawei.hiresearch.sensor.config.hihealth;

import com.huawei.hiresearch.sensor.annotation.KitPermissionType;
import com.huawei.hiresearch.sensor.config.base.KitDataPermissionConfig;
import com.huawei.hiresearch.sensor.model.bean.HDataType;

/**
 * 个人数据权限配置
 */
public class PersonalDataPermissionConfig extends KitDataPermissionConfig {
    @KitPermissionType(permission = 101002)
    private int userProfileFeature = 0;

    @KitPermissionType(permission = 101001)
    private int userSexAge = 0;

    /**
     * With no codes in the annotation, this field adds only what the annotation's defaults hold.
     */
    @KitPermissionType
    private int userTranscript = 0;

    public PersonalDataPermissionConfig userProfileFeature() {
        userProfileFeature = 1;
        return this;
    }

    public PersonalDataPermissionConfig userSexAge() {
        userSexAge = 1;
        return this;
    }

    public PersonalDataPermissionConfig userTranscript() {
        userTranscript = 1;
        return this;
    }

    public PersonalDataPermissionConfig userProfileFeature(@HDataType int userProfileFeature) {
        this.userProfileFeature = userProfileFeature;
        return this;
    }

    public PersonalDataPermissionConfig userSexAge(@HDataType int userSexAge) {
        this.userSexAge = userSexAge;
        return this;
    }

    public PersonalDataPermissionConfig userTranscript(@HDataType int userTranscript) {
        this.userTranscript = userTranscript;
        return this;
    }

    public PersonalDataPermissionConfig() {
    }

    /**
     * E.g. value 3 puts 101001 and 101002 into both the read and write arrays.
     */
    public PersonalDataPermissionConfig(@HDataType int value) {
        this.userProfileFeature = value;
        this.userSexAge = value;
        this.userTranscript = value;
    }
}
