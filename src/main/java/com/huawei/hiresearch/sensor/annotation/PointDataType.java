/*
 * Integer codes 0 to 4 that `BaseReflectParser` switches on to convert a value to String, int,
 * long, double or float before storing it.
 */
package com.huawei.hiresearch.sensor.annotation;

public @interface PointDataType {
    int STRING = 0;
    int INT = 1;
    int LONG = 2;
    int DOUBLE = 3;
    int FLOAT = 4;
}
