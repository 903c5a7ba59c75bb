/*
 * Selects sport permissions through three int fields, whose values build() reads as read (1),
 * write (2), both (3) or none. The no-argument methods pick read, while the overloads and the int
 * constructor set any value.
 */
package com.huawei.hiresearch.sensor.config.hihealth;

import com.huawei.hiresearch.sensor.annotation.KitPermissionType;
import com.huawei.hiresearch.sensor.config.base.KitDataPermissionConfig;
import com.huawei.hiresearch.sensor.model.bean.HDataType;

/**
 * 运动数据权限配置
 */
public class SportDataPermissionConfig extends KitDataPermissionConfig {
    /**
     * Every listed code follows the field's value, so sportSum set to 2 adds these four codes to
     * the write array only.
     */
    @KitPermissionType(permission = {40002, 40004, 40003, 47101})
    private int sportSum = 0;

    @KitPermissionType(permission = {30005, 30006, 30007})
    private int motion = 0;

    @KitPermissionType(permission = 101003)
    private int sportRealTime = 0;

    public SportDataPermissionConfig motion() {
        return motion(1);
    }

    public SportDataPermissionConfig sportRealTime() {
        return sportRealTime(1);
    }

    public SportDataPermissionConfig sportSum() {
        return sportSum(1);
    }

    public SportDataPermissionConfig motion(@HDataType int motion) {
        this.motion = motion;
        return this;
    }

    public SportDataPermissionConfig sportRealTime(@HDataType int sportRealTime) {
        this.sportRealTime = sportRealTime;
        return this;
    }

    public SportDataPermissionConfig sportSum(@HDataType int sportSum) {
        this.sportSum = sportSum;
        return this;
    }

    public SportDataPermissionConfig() {
    }

    /**
     * Passing 0 excludes all sport codes from build().
     */
    public SportDataPermissionConfig(@HDataType int value) {
        this.sportSum = value;
        this.motion = value;
        this.sportRealTime = value;
    }
}
