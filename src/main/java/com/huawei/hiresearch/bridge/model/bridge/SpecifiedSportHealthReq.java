/*
 * Carries a query for one table over a time window, as a table name with start and end timestamps.
 */
package com.huawei.hiresearch.bridge.model.bridge;

/**
 * 运动类某一数据指定时间段请求，具体时间戳为毫秒值共13位
 */
public class SpecifiedSportHealthReq {
    /**
     * 具体数据的数据表：huawei_sport_health_+数据名称
     */
    private String tableName;

    /**
     * 查询指定时间段起始时间
     */
    private long startTime;

    /**
     * 查询指定时间段结束时间
     */
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTableName() {
        return tableName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public SpecifiedSportHealthReq() {
    }

    /**
     * Leaves startTime and endTime at 0.
     */
    public SpecifiedSportHealthReq(String tableName) {
        this.tableName = tableName;
    }

    public SpecifiedSportHealthReq(String tableName, long startTime, long endTime) {
        // Reuses the one-argument constructor for the name, then stores both bounds as given, in
        // milliseconds per the class comment.
        this(tableName);
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
