/*
 * Plain data holder for one sleep summary, made of duration, count, score and time fields plus one
 * free-text suggestion. Every field is bound to one JSON key that fastjson and Gson share. Getters
 * and setters pass values through unchanged, with no checks or derived values.
 */
package com.huawei.hiresearch.health.model.sportshealth;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class HwProfessionalSleepInfo {
    /**
     * Each constant supplies the Gson key for the field of the same name, and the JSONField beside
     * it repeats that text, so renaming a key means editing the constant and the literal together.
     */
    private static final String ALLSLEEPTIME = "allSleepTime";
    private static final String AWAKETIME = "awakeTime";
    private static final String DAYSLEEPTIME = "daySleepTime";
    private static final String DEEPSLEEPPART = "deepSleepPart";
    private static final String DEEPSLEEPTIME = "deepSleepTime";
    private static final String DREAMTIME = "dreamTime";
    private static final String FALLASLEEPTIME = "fallAsleepTime";
    private static final String GOBEDTIME = "goBedTime";
    /**
     * LIGHTSLEPPTIME holds the key lightSleepTime, which is the spelling both annotations on the
     * lightSleepTime field use.
     */
    private static final String LIGHTSLEPPTIME = "lightSleepTime";
    private static final String SLEEPEFFICIENCY = "sleepEfficiency";
    private static final String SLEEPLATENCY = "sleepLatency";
    private static final String SLEEPSCORE = "sleepScore";
    private static final String SLEEPSUGGESTION = "sleepSuggestion";
    private static final String SNOREFREQ = "snoreFreq";
    private static final String VALIDDATA = "validData";
    private static final String WAKEUPCNT = "wakeupCnt";
    private static final String WAKEUPTIME = "wakeupTime";
    /**
     * All int fields stay 0 when their key is absent, so a reader cannot tell a missing value from
     * a real zero.
     */
    @JSONField(name = "allSleepTime")
    @SerializedName(ALLSLEEPTIME)
    private int allSleepTime;
    @JSONField(name = "awakeTime")
    @SerializedName(AWAKETIME)
    private int awakeTime;
    @JSONField(name = "daySleepTime")
    @SerializedName(DAYSLEEPTIME)
    private int daySleepTime;
    /**
     * deepSleepPart is an int like the time fields, and nothing in the class ties it to
     * deepSleepTime or allSleepTime.
     */
    @JSONField(name = "deepSleepPart")
    @SerializedName(DEEPSLEEPPART)
    private int deepSleepPart;
    @JSONField(name = "deepSleepTime")
    @SerializedName(DEEPSLEEPTIME)
    private int deepSleepTime;
    @JSONField(name = "dreamTime")
    @SerializedName(DREAMTIME)
    private int dreamTime;
    /**
     * fallAsleepTime and wakeupTime are longs, so they accept values above 2147483647, which the
     * int field goBedTime would reject under Gson.
     */
    @JSONField(name = "fallAsleepTime")
    @SerializedName(FALLASLEEPTIME)
    private long fallAsleepTime;
    /**
     * goBedTime is read as an int; under Gson, a JSON number above the int range or with a
     * fraction fails instead of being truncated.
     */
    @JSONField(name = "goBedTime")
    @SerializedName(GOBEDTIME)
    private int goBedTime;
    @JSONField(name = "lightSleepTime")
    @SerializedName(LIGHTSLEPPTIME)
    private int lightSleepTime;
    /**
     * sleepEfficiency and sleepScore are plain ints with no range check, so any int value is
     * stored as given.
     */
    @JSONField(name = "sleepEfficiency")
    @SerializedName(SLEEPEFFICIENCY)
    private int sleepEfficiency;
    @JSONField(name = "sleepLatency")
    @SerializedName(SLEEPLATENCY)
    private int sleepLatency;
    @JSONField(name = "sleepScore")
    @SerializedName(SLEEPSCORE)
    private int sleepScore;
    /**
     * This is the only String field. It is null when its key is absent, and GsonUtils.GSON writes
     * it as JSON null in that case because that instance serializes nulls.
     */
    @JSONField(name = "sleepSuggestion")
    @SerializedName(SLEEPSUGGESTION)
    private String sleepSuggestion;
    @JSONField(name = "snoreFreq")
    @SerializedName(SNOREFREQ)
    private int snoreFreq;
    /**
     * validData is an int rather than a boolean, so any int is accepted; the class gives no
     * meaning to particular values.
     */
    @JSONField(name = "validData")
    @SerializedName(VALIDDATA)
    private int validData;
    /**
     * wakeupCnt is stored as an int with no lower-bound check.
     */
    @JSONField(name = "wakeupCnt")
    @SerializedName(WAKEUPCNT)
    private int wakeupCnt;
    @JSONField(name = "wakeupTime")
    @SerializedName(WAKEUPTIME)
    private long wakeupTime;

    /**
     * Getters and setters only read and assign fields; none of them copies, validates or converts
     * a value.
     */
    public int getAllSleepTime() {
        return this.allSleepTime;
    }

    public int getAwakeTime() {
        return this.awakeTime;
    }

    public int getDaySleepTime() {
        return this.daySleepTime;
    }

    public int getDeepSleepPart() {
        return this.deepSleepPart;
    }

    public int getDeepSleepTime() {
        return this.deepSleepTime;
    }

    public int getDreamTime() {
        return this.dreamTime;
    }

    public long getFallAsleepTime() {
        return this.fallAsleepTime;
    }

    public int getGoBedTime() {
        return this.goBedTime;
    }

    public int getLightSleepTime() {
        return this.lightSleepTime;
    }

    public int getSleepEfficiency() {
        return this.sleepEfficiency;
    }

    public int getSleepLatency() {
        return this.sleepLatency;
    }

    public int getSleepScore() {
        return this.sleepScore;
    }

    public String getSleepSuggestion() {
        return this.sleepSuggestion;
    }

    public int getSnoreFreq() {
        return this.snoreFreq;
    }

    public int getValidData() {
        return this.validData;
    }

    public int getWakeupCnt() {
        return this.wakeupCnt;
    }

    public long getWakeupTime() {
        return this.wakeupTime;
    }

    public void setAllSleepTime(int allSleepTime) {
        this.allSleepTime = allSleepTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setDaySleepTime(int daySleepTime) {
        this.daySleepTime = daySleepTime;
    }

    public void setDeepSleepPart(int deepSleepPart) {
        this.deepSleepPart = deepSleepPart;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public void setDreamTime(int dreamTime) {
        this.dreamTime = dreamTime;
    }

    public void setFallAsleepTime(long fallAsleepTime) {
        this.fallAsleepTime = fallAsleepTime;
    }

    public void setGoBedTime(int goBedTime) {
        this.goBedTime = goBedTime;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public void setSleepEfficiency(int sleepEfficiency) {
        this.sleepEfficiency = sleepEfficiency;
    }

    public void setSleepLatency(int sleepLatency) {
        this.sleepLatency = sleepLatency;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public void setSleepSuggestion(String sleepSuggestion) {
        this.sleepSuggestion = sleepSuggestion;
    }

    public void setSnoreFreq(int snoreFreq) {
        this.snoreFreq = snoreFreq;
    }

    public void setValidData(int validData) {
        this.validData = validData;
    }

    public void setWakeupCnt(int wakeupCnt) {
        this.wakeupCnt = wakeupCnt;
    }

    public void setWakeupTime(long wakeupTime) {
        this.wakeupTime = wakeupTime;
    }
}
