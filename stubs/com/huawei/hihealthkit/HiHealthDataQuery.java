/*
 * A stand-in for the HiHealth kit's HiHealthDataQuery (the kit is not served): a query for one data type over a
 * time range, with its query option.
 */
package com.huawei.hihealthkit;

public class HiHealthDataQuery {
    private final int dataType;
    private final long startTime;
    private final long endTime;
    private final HiHealthDataQueryOption option;

    public HiHealthDataQuery(int dataType, long startTime, long endTime, HiHealthDataQueryOption option) {
        this.dataType = dataType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.option = option;
    }

    public HiHealthDataQueryOption b() {
        return option;
    }

    public int getDataType() {
        return dataType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
