/*
 * Contract for schema enumeration values. Each value supplies its schema value string and writes
 * itself through fastjson's custom serialization hook.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.base;

import com.alibaba.fastjson.serializer.JSONSerializable;
import com.alibaba.fastjson.serializer.JSONSerializer;

import java.lang.reflect.Type;

public interface SchemaEnumValue extends JSONSerializable {

    String getSchemaValue();

    @Override
    void write(JSONSerializer paramJSONSerializer, Object paramObject, Type paramType, int paramInt);
}
