/*
 * Lists the ways optimized data can be aggregated, each with a fixed integer code from 1 to 5 that
 * getValue returns so it can be passed on as a plain int.
 */
package com.huawei.hihealthkit.aggregate;

/**
 * 优化数据的聚合类型。
 *
 */
public enum AggregateType {
    /**
     * 优化数据总和。
     */
    SUM(1),

    /**
     * 优化数据计数。
     */
    COUNT(2),

    /**
     * 优化数据平均值。
     */
    AVG(3),

    /**
     * 优化数据最大值。
     */
    MAX(4),

    /**
     * 优化数据最小值。
     */
    MIN(5);

    public final int getValue() {
        return value;
    }

    private final int value;

    AggregateType(int value) {
        this.value = value;
    }
}
