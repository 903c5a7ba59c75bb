/*
 * Contract for turning one raw object into a list of records of the requested bean type;
 * reflection failures are passed to the caller.
 */
package com.huawei.hiresearch.sensor.parser;

import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;

import java.util.List;

public interface DeviceDataParser {
    <T extends InnerDeviceBasicData> List<T> parse(Object obj, Class<T> dataType)
        throws IllegalAccessException, InstantiationException;
}
