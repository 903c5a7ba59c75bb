/*
 * Type annotation kept at runtime, so reflection can read the single integer code attached to a
 * class.
 */
package com.huawei.hiresearch.sensor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kit数据采样周期
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface KitDataSample {
    int id();
}
