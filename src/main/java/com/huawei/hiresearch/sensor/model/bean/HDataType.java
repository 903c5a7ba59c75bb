package com.huawei.hiresearch.sensor.model.bean;

/**
 * Access type of HData
 */
public @interface HDataType {
    /**
     * null
     */
    int NULL = 0;

    /**
     * read only
     */
    int READ_ONLY = 1;

    /**
     * write only
     */
    int WRITE_ONLY = 2;

    /**
     * read & write
     */
    int READ_AND_WRITE = 3;
}
