/*
 * Shared reflection helpers for record parsers. `buildRecord` creates an instance of the target
 * bean, copies device info and start and end times from the source record, then walks the record's
 * value map. Each map key that names an annotated field is written into that field, converted by
 * the field's `PointDataType`. The two maps passed in must hold the same keys, because a field
 * found in `zipFieldMap` takes its conversion from the annotation stored under that key in
 * `kitDataFieldMap`.
 */
package com.huawei.hiresearch.sensor.parser.dispatch;

import com.huawei.hihealthkit.c.a;
import com.huawei.hihealthkit.c.c;
import com.huawei.hiresearch.common.convertor.Convert;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.annotation.PointDataType;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceInfo;

import java.lang.reflect.Field;
import java.util.Map;

public class BaseReflectParser {
    protected <T extends InnerDeviceBasicData> T buildRecord(Class<T> dataType, Map<String, Field> zipFieldMap,
        Map<String, KitDataField> kitDataFieldMap, c valueMapData)
        throws IllegalAccessException, InstantiationException {
        // Missing inputs give null, while a record with an empty or absent value map still gives a
        // new, otherwise empty bean.
        if (null == dataType || null == zipFieldMap || null == kitDataFieldMap) {
            return null;
        }

        // Needs an accessible no-argument constructor. `InstantiationException` and
        // `IllegalAccessException` propagate to the caller.
        T record = dataType.newInstance();

        if (null == valueMapData || null == valueMapData.h()
            || valueMapData.h().size() < 1) {
            // Returns before `fillBaseInfo`, so such a record also lacks device info and times.
            return record;
        }

        fillBaseInfo(valueMapData, record);

        Map<?, ?> kitDataValueMap = valueMapData.h();

        for (Object rawKey : kitDataValueMap.keySet()) {
            // Kit数据的键不一定是字符串，统一转为字符串后匹配
            String key = String.valueOf(rawKey);
            if (zipFieldMap.containsKey(key)) {
                setFieldValue(record, zipFieldMap.get(key), kitDataFieldMap.get(key),
                    kitDataValueMap.get(rawKey));
            }
        }

        return record;
    }

    protected <T extends InnerDeviceBasicData> T fillBaseInfo(a kitDataRecord,
        T drRecord) {
        if (null == kitDataRecord || null == drRecord) {
            return null;
        }

        // Fully qualified because the simple name `a` already refers to the imported parameter
        // type.
        com.huawei.hihealth.k.a kitDetail = kitDataRecord.b();
        if (null != kitDetail) {
            drRecord.setDeviceInfo(new InnerDeviceInfo(kitDetail.c(), kitDetail.b(), kitDetail.a()));
        }

        // The times are copied even when device info is absent.
        drRecord.setDataStartTime(kitDataRecord.c());
        drRecord.setDataEndTime(kitDataRecord.a());

        return drRecord;
    }

    private <T> void setFieldValue(T obj, Field field, KitDataField kitDataField, Object kitDataValue)
        throws IllegalAccessException {
        // A null value leaves the field at whatever the constructor set.
        if (null == kitDataValue) {
            return;
        }

        // Lets reflection write private fields.
        field.setAccessible(true);

        switch (kitDataField.dataType()) {
            case PointDataType.STRING:
                String strValue = String.valueOf(kitDataValue);
                field.set(obj, strValue);
                break;
            // `Field.setInt` and its siblings only accept primitive fields the value can widen to.
            // A numeric value that `Convert` cannot turn into a number yields null and leaves the
            // field unchanged.
            case PointDataType.INT:
                Integer intValue = Convert.toInt(kitDataValue);
                if (null != intValue) {
                    field.setInt(obj, intValue);
                }
                break;
            case PointDataType.LONG:
                Long longValue = Convert.toLong(kitDataValue);
                if (null != longValue) {
                    field.setLong(obj, longValue);
                }
                break;
            case PointDataType.DOUBLE:
                Double doubleValue = Convert.toDouble(kitDataValue);
                if (null != doubleValue) {
                    field.setDouble(obj, doubleValue);
                }
                break;
            case PointDataType.FLOAT:
                Float floatValue = Convert.toFloat(kitDataValue);
                if (null != floatValue) {
                    field.setFloat(obj, floatValue);
                }
                break;
            // An unknown `dataType` code leaves the field untouched.
            default:
                break;
        }
    }
}
