/*
 * Plain data holder describing one motion path record as times, totals, a sport type code and a
 * map of part times. Each field is bound to one JSON key that fastjson and Gson share, and the
 * class only stores and returns values.
 */
package com.huawei.hiresearch.health.model.sportshealth;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class HwMotionPathDetailInfo {
    /**
     * These constants feed the Gson annotations, while the JSONField annotations repeat the same
     * text as literals, so renaming a key means editing both places.
     */
    private static final String ENDTIME = "endTime";
    private static final String PARTIMEMAP = "partTimeMap";
    private static final String SPORTTYPE = "sportType";
    private static final String STARTTIME = "startTime";
    private static final String TIMEZONE = "timeZone";
    private static final String TOTALCALORIES = "totalCalories";
    private static final String TOTALDISTANCE = "totalDistance";
    private static final String TOTALTIME = "totalTime";
    @JSONField(name = "endTime")
    @SerializedName(ENDTIME)
    private long endTime;
    /**
     * When Gson reads this map, each JSON object key is parsed as a Double, so "1" and "1.0" both
     * become 1.0. Two keys that parse to the same number make Gson reject the object as a
     * duplicate, and a key that is not numeric makes reading fail.
     */
    @JSONField(name = "partTimeMap")
    @SerializedName(PARTIMEMAP)
    private Map<Double, Double> partTimeMap;
    /**
     * An int code whose meanings are not defined in this class; when the key is absent, the field
     * stays 0.
     */
    @JSONField(name = "sportType")
    @SerializedName(SPORTTYPE)
    private int sportType;
    @JSONField(name = "startTime")
    @SerializedName(STARTTIME)
    private long startTime;
    /**
     * Stored as free text, with no parsing or validation.
     */
    @JSONField(name = "timeZone")
    @SerializedName(TIMEZONE)
    private String timeZone;
    /**
     * Both totals are ints, so under Gson a JSON number with a fraction fails rather than being
     * truncated.
     */
    @JSONField(name = "totalCalories")
    @SerializedName(TOTALCALORIES)
    private int totalCalories;
    @JSONField(name = "totalDistance")
    @SerializedName(TOTALDISTANCE)
    private int totalDistance;
    /**
     * The class never relates totalTime to startTime and endTime; each of the three is stored
     * exactly as given.
     */
    @JSONField(name = "totalTime")
    @SerializedName(TOTALTIME)
    private long totalTime;

    public long getEndTime() {
        return this.endTime;
    }

    public Map<Double, Double> getPartTimeMap() {
        return this.partTimeMap;
    }

    public int getSportType() {
        return this.sportType;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public int getTotalCalories() {
        return this.totalCalories;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPartTimeMap(Map<Double, Double> partTimeMap) {
        this.partTimeMap = partTimeMap;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
