/*
 * Describes one user goal as a type code, a period code and a value, each mapped to its JSON key
 * through matching fastjson and Gson annotations. The codes listed in the field comments match the
 * numbers in GoalType and GoalPeriod, though the fields are plain ints that accept any value.
 */
package com.huawei.hiresearch.health.model.sportshealth;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * 文件名称：HwUserGoalsInfo
 * 功能描述：用户目标信息实体类
 */
public class HwUserGoalsInfo {

    /**
     * 目标类型
     */
    private static final String GOALTYPE = "goalType";

    /**
     * 周期
     */
    private static final String GOALPERIOD = "goalPeriod";

    /**
     * 目标值
     */
    private static final String GOALVALUE = "goalValue";

    /**
     * 目标类型 1-总卡路里 2-总步数 3-总距离 4-总睡眠时长 5-体重
     */
    @JSONField(name = GOALTYPE)
    @SerializedName(GOALTYPE)
    private int goalType;

    /**
     * 周期 1-日 5-单次
     */
    @JSONField(name = GOALPERIOD)
    @SerializedName(GOALPERIOD)
    private int goalPeriod;

    /**
     * 目标值
     */
    @JSONField(name = GOALVALUE)
    @SerializedName(GOALVALUE)
    private String goalValue;

    public HwUserGoalsInfo() {
    }

    public int getGoalPeriod() {
        return goalPeriod;
    }

    public int getGoalType() {
        return goalType;
    }

    /**
     * The goal value is kept as text whatever the goal type, so any numeric use needs parsing by
     * the caller.
     */
    public String getGoalValue() {
        return goalValue;
    }

    public void setGoalPeriod(int goalPeriod) {
        this.goalPeriod = goalPeriod;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public void setGoalValue(String goalValue) {
        this.goalValue = goalValue;
    }

    /**
     * Order is type, period, value; for example (2, 1, "10000") stores a daily step goal according
     * to the listed codes.
     */
    public HwUserGoalsInfo(int goalType, int goalPeriod, String goalValue) {
        this.goalType = goalType;
        this.goalPeriod = goalPeriod;
        this.goalValue = goalValue;
    }
}
