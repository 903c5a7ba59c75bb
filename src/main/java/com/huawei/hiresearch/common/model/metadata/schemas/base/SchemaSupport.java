/*
 * Lets schema types report a SchemaId and defines namespace name constants for the standard schema
 * groups, plus one for enumerations.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.base;

import com.alibaba.fastjson.annotation.JSONField;

public interface SchemaSupport {

    String NAMESPACE_HEALTH = "standard_healthdata";
    String NAMESPACE_SENSOR = "standard_sensor";
    String NAMESPACE_SPORTS = "standard_sportsdata";
    String NAMESPACE_SLEEP = "standard_sleepdata";
    String NAMESPACE_BASICTYPES = "standard_basictypes";
    String NAMESPACE_BODYMEASURE = "standard_bodymeasure";

    String NAMESPACE_ENUMS = "enumeration";

    /**
     * serialize = false keeps the schema id out of JSON that fastjson produces.
     */
    @JSONField(serialize = false)
    SchemaId getSchemaId();

}
