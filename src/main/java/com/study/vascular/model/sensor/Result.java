/*
 * Carries one data type's sync outcome: the type identifier, a timestamp and the fetched sensor
 * records. SensorTransporter creates it, SensorSyncManager collects these objects, and the
 * uploaders store the timestamp under the type identifier once an upload succeeds.
 */
package com.study.vascular.model.sensor;

import com.huawei.hiresearch.common.model.base.SensorData;

import java.util.List;

/**
 * 任务同步结果
 */
class Result {
    private String dataType;
    private long time;
    private List<? extends SensorData> data;

    public List<? extends SensorData> getData() {
        return data;
    }

    public String getDataType() {
        return dataType;
    }

    public long getTime() {
        return time;
    }

    public void setData(List<? extends SensorData> data) {
        this.data = data;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    Result() {
    }

    /**
     * Used when only the type and time are needed, as SensorUploader reads just those two; data
     * stays null.
     */
    Result(String dataType, long time) {
        this.dataType = dataType;
        this.time = time;
    }

    Result(String dataType, long time, List<? extends SensorData> data) {
        this.dataType = dataType;
        this.time = time;
        this.data = data;
    }
}
