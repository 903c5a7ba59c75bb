/*
 * Flattens a list of raw objects by passing each element to `DispatchDataParser` and merging the
 * records. A null or empty list gives an empty result. A non-List argument fails with
 * `ClassCastException` on the cast.
 */
package com.huawei.hiresearch.sensor.parser.dispatch;

import com.huawei.hiresearch.sensor.model.bean.inner.base.InnerDeviceBasicData;
import com.huawei.hiresearch.sensor.parser.DeviceDataParser;

import java.util.ArrayList;
import java.util.List;

public class ListDataParser implements DeviceDataParser {

    private final DeviceDataParser dispatcher = new DispatchDataParser();

    @Override
    public <T extends InnerDeviceBasicData> List<T> parse(Object obj, Class<T> dataType)
        throws IllegalAccessException, InstantiationException {
        List<T> result = new ArrayList<T>();
        List list = (List) obj;
        if (null == list || list.size() < 1) {
            return result;
        }
        for (Object objElem : list) {
            List<T> subList = dispatcher.parse(objElem, dataType);
            if (null != subList && subList.size() > 0) {
                // Drops earlier records equal to a new one and then appends the new ones, so a
                // repeated record keeps only its latest position. For example, [A, B] merged with
                // [A'] where A' equals A gives [B, A']. Equality is whatever T's `equals` defines.
                result.removeAll(subList);
                result.addAll(subList);
            }
        }
        return result;
    }
}
