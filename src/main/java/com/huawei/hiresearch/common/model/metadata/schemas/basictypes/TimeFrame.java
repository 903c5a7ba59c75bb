package com.huawei.hiresearch.common.model.metadata.schemas.basictypes;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaId;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaSupport;

/**
 * A frame of time, generally associated with output from a specific detector on a device.
 */
public class TimeFrame implements SchemaSupport {
    /**
     * Shared schema identifier; getSchemaId returns this same instance for every frame.
     */
    public static final SchemaId SCHEMA_ID = new SchemaId("standard_basictypes", "TimeFrame");

    /**
     * Getter method
     *
     * @return timestamp
     */
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Setter method
     *
     * @param timestamp
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Getter method
     *
     * @return startTime
     */
    public Long getStartTime() {
        return startTime;
    }

    /**
     * Setter method
     *
     * @param startTime
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Getter method
     *
     * @return endTime
     */
    public Long getEndTime() {
        return endTime;
    }

    /**
     * Setter method
     *
     * @param endTime
     */
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Optional: Single time that all data points in frame were collected
     */
    private Long timestamp;

    /**
     * Optional: Start of collected data during this time frame
     */
    private Long startTime;

    /**
     * Optional: End of collected data during this time frame
     */
    private Long endTime;

    /**
     * Default schema constructor.
     */
    public TimeFrame() {
    }

    /**
     * TimeFrame constructor
     *
     * @param startTime start time
     * @param endTime   end time
     */
    public TimeFrame(long startTime, long endTime) {
        // Only the range is set here; timestamp stays null. No order between startTime and endTime
        // is enforced, so callers must pass start before end themselves.
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * TimeFrame constructor
     *
     * @param timestamp collecting data time
     */
    public TimeFrame(long timestamp) {
        // Only the single collection time is set; startTime and endTime stay null.
        this.timestamp = timestamp;
    }

    /**
     * Marked serialize = false so fastjson does not write the schema id as a property of the
     * frame's JSON.
     */
    @Override
    @JSONField(serialize = false)
    public SchemaId getSchemaId() {
        return SCHEMA_ID;
    }
}
