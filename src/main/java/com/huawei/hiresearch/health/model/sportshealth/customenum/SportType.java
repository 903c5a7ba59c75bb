package com.huawei.hiresearch.health.model.sportshealth.customenum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件名称：SportType
 * 功能描述：运动类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SportType {
    /**
     * 运动类型 - 骑行
     */
    int RIDING = 3;
    /**
     * 运动类型 - 跑步
     */
    int RUN = 4;
    /**
     * 运动类型 - 走路
     */
    int WALK = 5;
}
