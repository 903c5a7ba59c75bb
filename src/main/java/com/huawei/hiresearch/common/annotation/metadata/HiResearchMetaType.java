/*
 * An annotation type with no elements that holds metadata type strings;
 * HiResearchMetadata.metaType is tagged with it.
 */
package com.huawei.hiresearch.common.annotation.metadata;

/**
 * 描述metadata类型
 */
public @interface HiResearchMetaType {
    String DEFAULT = "";
    String QUESTIONNAIRE = "questionnaire";
    String HWSPORTHEALTH = "hwsporthealth";
    String USERBASE = "userinfo";
}
