/*
 * Turns one sport data point into a single bean. It reads two ints, `i()` and `h()`, from the
 * point, copies device info and times through `fillBaseInfo`, then writes those ints into fields
 * whose `KitDataField` id is `VALUE` (131) or `UNIT` (132). The annotation's `key` and `dataType`
 * are not consulted here, and annotated fields with any other id keep their constructor values. A
 * null input gives null, and a bean class with no fields gives an empty list.
 */
package com.huawei.hiresearch.sensor.parser.dispatch.impl;

import com.huawei.hihealthkit.c.b;
import com.huawei.hiresearch.common.utli.AnnoUtils;
import com.huawei.hiresearch.common.utli.ClassUtil;
import com.huawei.hiresearch.sensor.annotation.KitContentValueType;
import com.huawei.hiresearch.sensor.annotation.KitDataField;
import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.parser.DeviceDataParser;
import com.huawei.hiresearch.sensor.parser.dispatch.BaseReflectParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SportRecordParser extends BaseReflectParser implements DeviceDataParser {

    @Override
    public <T extends InnerDeviceBasicData> List<T> parse(Object obj, Class<T> dataType)
        throws IllegalAccessException, InstantiationException {
        if (null == obj) {
            return null;
        }

        List<T> result = new ArrayList<T>();

        b kitDataPoint = (b) obj;

        Field[] allFields = ClassUtil.getAllFields(dataType);

        if (null == kitDataPoint || null == allFields || allFields.length < 1) {
            return result;
        }

        // Both ints are read once before the loop, so every matching field gets the same value.
        // Two fields with id 131 both receive `i()`.
        int value = kitDataPoint.i();
        int unit = kitDataPoint.h();

        // Needs an accessible no-argument constructor. Its reflection exceptions propagate to the
        // caller.
        T drRecord = dataType.newInstance();
        fillBaseInfo(kitDataPoint, drRecord);

        for (Field drField : allFields) {
            KitDataField kitDataField = AnnoUtils.getAnno(drField.getAnnotations(), KitDataField.class);
            if (null != kitDataField) {
                drField.setAccessible(true);
                switch (kitDataField.id()) {
                    case KitContentValueType.UNIT:
                        // `setInt` requires a primitive field that an int can widen to, such as
                        // int, long, float or double.
                        drField.setInt(drRecord, unit);
                        break;
                    case KitContentValueType.VALUE:
                        drField.setInt(drRecord, value);
                        break;
                    default:
                        break;
                }
            }
        }

        result.add(drRecord);

        return result;
    }

}
