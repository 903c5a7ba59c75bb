/*
 * Class-level runtime annotation with two settings: whether to use the health code, off by
 * default, and a primary key name, empty by default.
 */
package com.huawei.hiresearch.common.annotation.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HiResearchRemoveDuplication  {

    boolean useHealthCode() default false;

    String primaryKey() default "";
}
