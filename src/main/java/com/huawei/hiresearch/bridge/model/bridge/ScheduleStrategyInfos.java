/*
 * Holds a list of schedule strategies together with a separate total count, mapped to the same
 * JSON keys for fastjson and Gson.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScheduleStrategyInfos implements Serializable {

    /**
     * 调度策略列表
     */
    @JSONField(name = "scheduleStrategyList")
    @SerializedName("scheduleStrategyList")
    private List<ScheduleStrategyInfo> scheduleStrategyList;

    /**
     * 总数
     */
    @JSONField(name = "total")
    @SerializedName("total")
    private int total;

    public ScheduleStrategyInfos() {
        // Starts with an empty list, so a fresh object returns a non-null list;
        // setScheduleStrategyList can still replace it with null.
        this.scheduleStrategyList = new ArrayList<>();
    }

    public List<ScheduleStrategyInfo> getScheduleStrategyList() {
        return scheduleStrategyList;
    }

    public int getTotal() {
        return total;
    }

    public void setScheduleStrategyList(List<ScheduleStrategyInfo> scheduleStrategyList) {
        this.scheduleStrategyList = scheduleStrategyList;
    }

    /**
     * total is stored as given and never derived from the list, so a total of 50 can sit beside 10
     * entries.
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
