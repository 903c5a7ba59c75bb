/*
 * Turns one health record into at most one bean. It collects every field carrying `KitDataField`
 * into two maps that share one key per field, then lets `buildRecord` match the record's value-map
 * keys against them. The key is the annotation's `key`, or its `id` as text when `key` is empty,
 * so id 7 with no key becomes "7". When two fields resolve to the same key, the one later in
 * `getAllFields` order replaces the earlier in both maps.
 */
package com.huawei.hiresearch.sensor.parser.dispatch.impl;

import com.huawei.hihealthkit.c.c;
import com.huawei.hiresearch.common.utli.AnnoUtils;
import com.huawei.hiresearch.common.utli.ClassUtil;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.parser.DeviceDataParser;
import com.huawei.hiresearch.sensor.parser.dispatch.BaseReflectParser;

import com.google.common.base.Strings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthRecordParser extends BaseReflectParser implements DeviceDataParser {
    @Override
    public <T extends InnerDeviceBasicData> List<T> parse(Object obj, Class<T> dataType)
        throws IllegalAccessException, InstantiationException {
        List<T> result = new ArrayList<T>();
        // Fields are read before the null check, so `dataType` is used even when `obj` is null.
        Field[] allFields = ClassUtil.getAllFields(dataType);
        if (null == obj || null == allFields) {
            return result;
        }
        // 提取注解&字段信息
        Map<String, Field> zipFieldMap = new HashMap<String, Field>();
        Map<String, KitDataField> kitDataFieldMap = new HashMap<String, KitDataField>();

        for (Field drField : allFields) {
            KitDataField kitDataField = AnnoUtils.getAnno(drField.getAnnotations(), KitDataField.class);

            // 存储注解和对应字段信息
            if (null != kitDataField) {
                String key = Strings.isNullOrEmpty(kitDataField.key())
                    ? String.valueOf(kitDataField.id())
                    : kitDataField.key();
                zipFieldMap.put(key, drField);
                kitDataFieldMap.put(key, kitDataField);
            }
        }

        // The cast requires `obj` to be a `c`; any other type throws `ClassCastException`.
        T baseData = buildRecord(dataType, zipFieldMap, kitDataFieldMap, (c) obj);

        if (null != baseData) {
            result.add(baseData);
        }
        return result;
    }

}
