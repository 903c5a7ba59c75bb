/*
 * Plain data holder for one sample: a time span with start and end values, plus a key and a value,
 * both kept as strings. All four fields are bound to JSON keys that fastjson and Gson share.
 */
package com.huawei.hiresearch.health.model.sportshealth;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class HwSamplePoint {
    private static final String ENDTIME = "endTime";
    private static final String KEY = "key";
    private static final String STARTTIME = "startTime";
    private static final String VALUE = "value";
    /**
     * startTime and endTime are longs that stay 0 when absent, and nothing checks their order.
     */
    @JSONField(name = "endTime")
    @SerializedName(ENDTIME)
    private long endTime;
    @JSONField(name = "key")
    @SerializedName(KEY)
    private String key;
    @JSONField(name = "startTime")
    @SerializedName(STARTTIME)
    private long startTime;
    /**
     * This SerializedName uses the literal "value" while the others use constants; VALUE holds the
     * same text, so the JSON key is the same. Under Gson, a JSON number here is read as its text,
     * so 72 becomes "72".
     */
    @JSONField(name = "value")
    @SerializedName("value")
    private String value;

    public long getEndTime() {
        return this.endTime;
    }

    public String getKey() {
        return this.key;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getValue() {
        return this.value;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
