/*
 * Holds the two ids that `SportRecordParser` matches against `KitDataField.id()` to fill value and
 * unit fields.
 */
package com.huawei.hiresearch.sensor.annotation;

public @interface KitContentValueType {
    int VALUE = 131;
    int UNIT = 132;
}
