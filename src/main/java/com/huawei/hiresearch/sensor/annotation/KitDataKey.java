/*
 * Type annotation kept at runtime, so reflection can read the single string code attached to a
 * class.
 */
package com.huawei.hiresearch.sensor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kit数据key，用于标记数据类型标识编码
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface KitDataKey {
    String id();
}
