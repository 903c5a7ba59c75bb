/*
 * Plain data holder for a time span and its list of sample points, read and written by both
 * fastjson and Gson under the same JSON keys.
 */
package com.huawei.hiresearch.health.model.sportshealth;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HwHealthDetail {
    private static final String ENDTIME = "endTime";
    private static final String SAMPLEPOINTS = "samplePoints";
    private static final String STARTTIME = "startTime";
    /**
     * The JSONField and SerializedName annotations carry identical names, so fastjson and Gson map
     * each field to the same key, and a rename must change both.
     */
    @JSONField(name = "endTime")
    @SerializedName(ENDTIME)
    private long endTime;
    /**
     * A missing samplePoints key leaves the list null rather than empty, and the getter returns
     * the stored list itself.
     */
    @JSONField(name = "samplePoints")
    @SerializedName(SAMPLEPOINTS)
    private List<HwSamplePoint> samplePoints;
    @JSONField(name = "startTime")
    @SerializedName(STARTTIME)
    private long startTime;

    public long getEndTime() {
        return this.endTime;
    }

    public List<HwSamplePoint> getSamplePoints() {
        return this.samplePoints;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSamplePoints(List<HwSamplePoint> samplePoints) {
        this.samplePoints = samplePoints;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
