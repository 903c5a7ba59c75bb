package com.huawei.hiresearch.health.model.sportshealth.customenum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件名称：UnitType
 * 功能描述：测量单位类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UnitType {

    /**
     * 测量单位类型 - cm或kg
     */
    int CMORKG = 0;
    /**
     * 测量单位类型 - ft或lb
     */
    int FTORLB = 1;

    /**
     * 测量单位类型 - 其它
     */
    int OTHER = 2;
}
