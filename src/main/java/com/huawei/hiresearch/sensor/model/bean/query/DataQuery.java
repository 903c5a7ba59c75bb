/*
 * Carries the start and end timestamps of a query together with its QueryOption settings.
 */
package com.huawei.hiresearch.sensor.model.bean.query;

import com.huawei.hiresearch.sensor.service.query.QueryOption;

/**
 * 数据查询体
 */
public class DataQuery {

    /**
     * 查询开始时间
     */
    private long startTime;

    /**
     * 查询结束时间
     */
    private long endTime;

    /**
     * 查询的配置项
     */
    private QueryOption option;


    public long getEndTime() {
        return endTime;
    }

    public QueryOption getOption() {
        return option;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOption(QueryOption option) {
        this.option = option;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Delegates to the three-argument constructor with a fresh default QueryOption.
     */
    public DataQuery(long startTime, long endTime) {
        this(startTime, endTime, new QueryOption());
    }

    public DataQuery(long startTime, long endTime, QueryOption option) {
        this.startTime = startTime;
        this.endTime = endTime;
        // A null option is replaced by a new default QueryOption, so both timed constructors
        // always leave a non-null option.
        this.option = option == null ? new QueryOption() : option;
    }

    /**
     * Leaves both times at 0 and option null; setOption also stores null as given.
     */
    public DataQuery() {
    }
}
