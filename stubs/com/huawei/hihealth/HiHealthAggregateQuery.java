/*
 * A stand-in for the HiHealth kit's aggregate query (com.huawei.hihealth.HiHealthAggregateQuery; the kit is not
 * served). The Health app stand-in answers it with the records of the range, as a plain query.
 */
package com.huawei.hihealth;

public class HiHealthAggregateQuery extends HiHealthDataQuery {
    public HiHealthAggregateQuery(com.huawei.hihealthkit.HiHealthDataQuery query) {
        super(query);
    }
}
