/*
 * Describes one schedule strategy: its id, schedule kind, type, trigger times, period settings and
 * the activities it releases. Each field carries the same key for fastjson and Gson, so both
 * libraries read and write the same JSON shape. The class is Serializable and has only plain
 * accessors. delay, expires, interval and times stay strings and are not parsed here.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the activities list along with this object, so each
 * ScheduleActivityInfo in it must itself be serializable.
 */
public class ScheduleStrategyInfo implements Serializable {
    /**
     * 发布的任务列表，可多个
     */
    @JSONField(name = "activities")
    @SerializedName("activities")
    private List<ScheduleActivityInfo> activities;

    /**
     * 对于PERIOD有效，按照大模型给的（未来可能有变动），首次发布，delay时间后才可以操作。
     */
    @JSONField(name = "delay")
    @SerializedName("delay")
    private String delay;

    /**
     * 对于PERIOD有效，按照大模型给的（未来可能有变动），在这个时间之后不允许操作。
     */
    @JSONField(name = "expires")
    @SerializedName("expires")
    private String expires;

    /**
     * 对于PERIOD有效，按照大模型给的（未来可能有变动），发布周期。
     */
    @JSONField(name = "interval")
    @SerializedName("interval")
    private String interval;

    /**
     * 应用中控制台的请求id
     */
    @JSONField(name = "requestCode")
    @SerializedName("requestCode")
    private int requestCode;

    /**
     * 策略的发布类型，取值为MOMENT或PERIOD。调研设计专用字段
     */
    @JSONField(name = "scheduleType")
    @SerializedName("scheduleType")
    private String scheduleType;

    /**
     * 策略Id
     */
    @JSONField(name = "strategyId")
    @SerializedName("strategyId")
    private String strategyId;

    /**
     * 执行触发的时间，按照字符串存储，回传回原策略，原策略解析时间。
     */
    @JSONField(name = "times")
    @SerializedName("times")
    private String[] times;

    /**
     * 按照大模型给的（未来可能有变动），执行任务的类型，表示执行的任务形式，取值为ONCE或ALWAYS，
     * 虽然有可能多选，但是目前ALWAYS具有包含ONCE的作用，因此取单选，此字段为标志，建议只解析activities属性。
     */
    @JSONField(name = "type")
    @SerializedName("type")
    private String type;

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this strategy.
     */
    public List<ScheduleActivityInfo> getActivities() {
        return activities;
    }

    public String getDelay() {
        return delay;
    }

    public String getExpires() {
        return expires;
    }

    public String getInterval() {
        return interval;
    }

    /**
     * Zero when the key is absent from the JSON, as for any int field.
     */
    public int getRequestCode() {
        return requestCode;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public String getStrategyId() {
        return strategyId;
    }

    /**
     * Returns the stored array, not a copy, so writing into it alters this object; it is null when
     * times was never set.
     */
    public String[] getTimes() {
        return times;
    }

    public String getType() {
        return type;
    }

    public void setActivities(List<ScheduleActivityInfo> activities) {
        this.activities = activities;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    /**
     * Stores the given array reference without copying it.
     */
    public void setTimes(String[] times) {
        this.times = times;
    }

    public void setType(String type) {
        this.type = type;
    }
}
