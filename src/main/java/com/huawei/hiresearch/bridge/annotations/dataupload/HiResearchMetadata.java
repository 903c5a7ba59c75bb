/*
 * Declares an annotation for classes that is kept at runtime, so reflection can read its optional
 * name while the app runs.
 */
package com.huawei.hiresearch.bridge.annotations.dataupload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据类定义注解。
 * 针对项目中定义的数据类进行相关注解。
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HiResearchMetadata {
    /**
     * Defaults to an empty string when a use of the annotation leaves out name.
     */
    String name() default "";
}
