/*
 * Groups one sport record: a date held as a long, a sport type code and a SportUnit holding the
 * data. Unlike the user info classes it has no JSON key annotations, so serializers use the field
 * names as keys.
 */
package com.huawei.hiresearch.health.model.sportshealth;

/**
 * 文件名称：SportSummary
 * 功能描述：SportSummary 实体类
 */
public class SportSummary {
    /**
     * 日期
     */
    private long date;

    /**
     * 运动类型
     */
    private int sportType;

    /**
     * 运动数据单元
     */
    private SportUnit sportUnit;

    public SportSummary() {
    }

    public long getDate() {
        return date;
    }

    public int getSportType() {
        return sportType;
    }

    public SportUnit getSportUnit() {
        return sportUnit;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setSportUnit(SportUnit sportUnit) {
        this.sportUnit = sportUnit;
    }

    /**
     * Stores the given SportUnit reference as is; a null unit is accepted.
     */
    public SportSummary(long date, int sportType, SportUnit sportUnit) {
        this.date = date;
        this.sportType = sportType;
        this.sportUnit = sportUnit;
    }
}
