package com.huawei.hiresearch.health.model.sportshealth.customenum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件名称：GoalPeriod
 * 功能描述：运动目标周期
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GoalPeriod {
    /**
     * 目标周期 - 日
     */
    int DAY = 1;

    /**
     * 目标周期 - 单次
     */
    int SIGNLETIME = 5;
}
