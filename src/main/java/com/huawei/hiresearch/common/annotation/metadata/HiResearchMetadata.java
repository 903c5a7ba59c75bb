/*
 * Class-level runtime annotation describing metadata, with a version defaulting to 1, a system
 * flag defaulting to false and a type from HiResearchMetaType.
 */
package com.huawei.hiresearch.common.annotation.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述metadata
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HiResearchMetadata {
    boolean isSystemMeta() default false;

    /**
     * No default, so every use must supply a name.
     */
    String name();

    String version() default "1";

    @HiResearchMetaType String metaType() default HiResearchMetaType.DEFAULT;
}
