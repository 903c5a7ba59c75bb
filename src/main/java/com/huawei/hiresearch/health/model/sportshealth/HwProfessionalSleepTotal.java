/*
 * Wraps one sleep summary with a date value and a generation time, both stored as numbers. The
 * nested summary is read and written as a JSON object under the professionalSleep key by both
 * fastjson and Gson.
 */
package com.huawei.hiresearch.health.model.sportshealth;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class HwProfessionalSleepTotal {
    private static final String DATE = "date";
    private static final String GENERATETIME = "generateTime";
    private static final String PROFESSIONALSLEEP = "professionalSleep";
    /**
     * date is an int while generateTime is a long; the class neither converts between them nor
     * checks their form.
     */
    @JSONField(name = "date")
    @SerializedName(DATE)
    private int date;
    @JSONField(name = "generateTime")
    @SerializedName(GENERATETIME)
    private long generateTime;
    /**
     * This is null when the key is absent or holds JSON null, so callers must check it before
     * reading its fields.
     */
    @JSONField(name = "professionalSleep")
    @SerializedName(PROFESSIONALSLEEP)
    private HwProfessionalSleepInfo professionalSleep;

    public int getDate() {
        return this.date;
    }

    public long getGenerateTime() {
        return this.generateTime;
    }

    public HwProfessionalSleepInfo getProfessionalSleep() {
        return this.professionalSleep;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    public void setProfessionalSleep(HwProfessionalSleepInfo professionalSleep) {
        this.professionalSleep = professionalSleep;
    }
}
