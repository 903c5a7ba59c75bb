/*
 * A stand-in for the HiHealth kit's HiHealthDataQueryOption (the kit is not served): limit, offset and order of a
 * query; a() and b() are its aggregate type and aggregated fields (none here: plain queries only).
 */
package com.huawei.hihealthkit;

import com.huawei.hihealthkit.aggregate.AggregateType;

import java.util.ArrayList;
import java.util.List;

public class HiHealthDataQueryOption {
    private int limit;
    private int offset;
    private int order;
    private AggregateType aggregateType;
    private final List<Integer> aggregateFields = new ArrayList<>();

    public void g(int limit) {
        this.limit = limit;
    }

    public void h(int offset) {
        this.offset = offset;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public AggregateType a() {
        return aggregateType;
    }

    public List<Integer> b() {
        return aggregateFields;
    }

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
