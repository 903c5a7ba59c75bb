/*
 * A stand-in for the HiHealth kit's inner query (com.huawei.hihealth.HiHealthDataQuery; the kit is not served):
 * what the kit passes on to the Health app for a HiHealthDataQuery.
 */
package com.huawei.hihealth;

import com.huawei.hihealthkit.HiHealthDataQueryOption;

public class HiHealthDataQuery {
    final int dataType;
    final long startTime;
    final long endTime;
    final int limit;
    final int offset;
    final int order;

    public HiHealthDataQuery(com.huawei.hihealthkit.HiHealthDataQuery query) {
        HiHealthDataQueryOption option = query.b();
        dataType = query.getDataType();
        startTime = query.getStartTime();
        endTime = query.getEndTime();
        limit = option == null ? 0 : option.getLimit();
        offset = option == null ? 0 : option.getOffset();
        order = option == null ? 0 : option.getOrder();
    }
}
