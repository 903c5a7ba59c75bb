/*
 * Routes one raw object to the sport or health parser by its exact runtime class and returns that
 * parser's records in a new list. A null input gives null. Any other class, including subclasses
 * of the two matched ones, gives an empty list.
 */
package com.huawei.hiresearch.sensor.parser.dispatch;

import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.parser.DeviceDataParser;
import com.huawei.hiresearch.sensor.parser.dispatch.impl.HealthRecordParser;
import com.huawei.hiresearch.sensor.parser.dispatch.impl.SportRecordParser;

import java.util.ArrayList;
import java.util.List;

public class DispatchDataParser implements DeviceDataParser {

    private final DeviceDataParser healthParser = new HealthRecordParser();

    private final DeviceDataParser sportParser = new SportRecordParser();

    @Override
    public <T extends InnerDeviceBasicData> List<T> parse(Object obj, Class<T> dataType)
        throws IllegalAccessException, InstantiationException {
        if (null == obj) {
            return null;
        }

        // The result is a fresh list, so callers may change it without affecting the sub-parser's
        // list.
        List<T> result = new ArrayList<T>();
        Class<?> compareClass = obj.getClass();

        DeviceDataParser parser = resolveParser(compareClass);

        if (null != parser) {
            List<T> subList = parser.parse(obj, dataType);
            if (null != subList) {
                result.removeAll(subList);
                result.addAll(subList);
            }
        }
        return result;
    }

    // 按Kit数据类型选择解析器
    private DeviceDataParser resolveParser(Class<?> compareClass) {
        DeviceDataParser parser = null;
        // `equals` on the classes is an exact match, not an `instanceof` test, so a subclass of
        // `b` or `c` finds no parser.
        if (compareClass.equals(com.huawei.hihealthkit.c.b.class)) {
            parser = sportParser;
        } else if (compareClass.equals(com.huawei.hihealthkit.c.c.class)) {
            parser = healthParser;
        }
        return parser;
    }

}
