/*
 * Field annotation kept at runtime that carries three integer-code arrays, read, write and
 * permission, each empty unless set.
 */
package com.huawei.hiresearch.sensor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface KitPermissionType {
    int[] read() default {};

    int[] write() default {};

    int[] permission() default {};

}
