/*
 * Holds a query's row limit, starting offset and sort order, exposed only through getters.
 */
package com.huawei.hiresearch.sensor.service.query;

/**
 * 查询的配置项：条数、偏移和排序
 */
public class QueryOption {
    private int limit;

    private int offset;

    private int order;

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getOrder() {
        return order;
    }
}
