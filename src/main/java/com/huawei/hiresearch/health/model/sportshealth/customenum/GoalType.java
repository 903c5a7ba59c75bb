package com.huawei.hiresearch.health.model.sportshealth.customenum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件名称：GoalType
 * 功能描述：运动目标类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GoalType {

    /**
     * 目标类型 - 总卡路里
     */
    int TOTAL_CALORIES = 1;

    /**
     * 目标类型 - 总步数
     */
    int TOTAL_STEPS = 2;

    /**
     * 目标类型 - 总距离
     */
    int TOTAL_DISTANCES = 3;

    /**
     * 目标类型 - 总睡眠时长
     */
    int TOTAL_DURATIONOFSLEEP = 4;

    /**
     * 目标类型 - 体重
     */
    int WEIGHT = 5;
}
