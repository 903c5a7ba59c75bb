/*
 * Gathers up to four permission sections (personal profile, health, sport and device) into one
 * request config, set through chained setters or constructors. These fields are what the inherited
 * build() walks by reflection. Each non-null section is built in turn, and its read and write
 * codes are merged into this object's arrays. A null section is skipped. Sections must be set
 * before build() is called, because build() reads the fields only at the moment it runs.
 */
package com.huawei.hiresearch.sensor.config;

import com.huawei.hiresearch.sensor.config.base.KitDataPermissionConfig;
import com.huawei.hiresearch.sensor.config.hihealth.DeviceDataPermissionConfig;
import com.huawei.hiresearch.sensor.config.hihealth.HealthDataPermissionConfig;
import com.huawei.hiresearch.sensor.config.hihealth.PersonalDataPermissionConfig;
import com.huawei.hiresearch.sensor.config.hihealth.SportDataPermissionConfig;

/**
 * 权限申请参数
 */
public class HiResearchDataPermissionConfig extends KitDataPermissionConfig {
    /**
     * Each of these four fields is one section; leaving a field null keeps its codes out of the
     * merged arrays.
     */
    private PersonalDataPermissionConfig userProfile;

    private HealthDataPermissionConfig health;

    private SportDataPermissionConfig sport;

    private DeviceDataPermissionConfig device;

    public HiResearchDataPermissionConfig() {
    }

    /**
     * 设置设备数据权限
     *
     * @param device 设备数据权限参数
     * @return HiResearch权限参数
     */
    public HiResearchDataPermissionConfig setDevice(DeviceDataPermissionConfig device) {
        this.device = device;
        // Returning this lets calls chain, e.g. new
        // HiResearchDataPermissionConfig().setHealth(h).setSport(s).
        return this;
    }

    /**
     * 设置权限健康数据参数
     *
     * @param health 健康数据权限参数
     * @return HiResearch权限参数
     */
    public HiResearchDataPermissionConfig setHealth(HealthDataPermissionConfig health) {
        this.health = health;
        return this;
    }

    /**
     * 设置权限运动数据参数
     *
     * @param sport 运动数据权限参数
     * @return HiResearch权限参数
     */
    public HiResearchDataPermissionConfig setSport(SportDataPermissionConfig sport) {
        this.sport = sport;
        return this;
    }

    /**
     * 设置权限个人数据参数
     *
     * @param userProfile 个人数据权限参数
     * @return HiResearch权限参数
     */
    public HiResearchDataPermissionConfig setUserProfile(PersonalDataPermissionConfig userProfile) {
        this.userProfile = userProfile;
        return this;
    }

    public HiResearchDataPermissionConfig(PersonalDataPermissionConfig userProfile, HealthDataPermissionConfig health,
            SportDataPermissionConfig sport, DeviceDataPermissionConfig device) {
        this.userProfile = userProfile;
        this.health = health;
        this.sport = sport;
        this.device = device;
    }

    public HiResearchDataPermissionConfig(PersonalDataPermissionConfig userProfile) {
        // The single-section constructors pass null for the other three sections, so build()
        // collects codes from the given section alone.
        this(userProfile, null, null, null);
    }

    public HiResearchDataPermissionConfig(HealthDataPermissionConfig health) {
        this(null, health, null, null);
    }

    public HiResearchDataPermissionConfig(SportDataPermissionConfig sport) {
        this(null, null, sport, null);
    }

    public HiResearchDataPermissionConfig(DeviceDataPermissionConfig device) {
        this(null, null, null, device);
    }
}
