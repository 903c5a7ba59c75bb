/*
 * Holds one user's basic health profile: two string identifiers, weight, height, a modification
 * time and a unit type code. Each private constant holds the JSON key for one field. Each field
 * carries both a fastjson JSONField and a Gson SerializedName annotation built from the same
 * constant, so either library reads and writes the same keys. An instance is filled either by the
 * no-argument constructor plus setters or by the all-fields constructor, and the class does no
 * checking or conversion of values.
 */
package com.huawei.hiresearch.health.model.sportshealth;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * 文件名称：HwUserBasicInfo
 * 功能描述：用户基本信息实体类
 */
public class HwUserBasicInfo {
    /**
     * uniqueId
     */
    private static final String UNIQUEID = "uniqueid";

    /**
     * 健康id
     */
    private static final String HEALTHID = "healthId";

    /**
     * 身高
     */
    private static final String HEIGHT = "height";

    /**
     * 体重
     */
    private static final String WEIGHT = "weight";

    /**
     * 修改时间
     */
    private static final String MODIFYTIME = "modifyTime";

    /**
     * 单位类型
     */
    private static final String UNITTYPE = "unitType";

    /**
     * 唯一id
     */
    @JSONField(name = UNIQUEID)
    @SerializedName(UNIQUEID)
    private String uniqueid;

    /**
     * 健康id
     */
    @JSONField(name = HEALTHID)
    @SerializedName(HEALTHID)
    private String healthCode;

    /**
     * 体重
     */
    @JSONField(name = WEIGHT)
    @SerializedName(WEIGHT)
    private int weight;

    /**
     * 身高
     */
    @JSONField(name = HEIGHT)
    @SerializedName(HEIGHT)
    private int height;

    /**
     * 修改时间
     */
    @JSONField(name = MODIFYTIME)
    @SerializedName(MODIFYTIME)
    private long modifyTime;

    /**
     * 单位类型
     */
    @JSONField(name = UNITTYPE)
    @SerializedName(UNITTYPE)
    private int unitType;


    /**
     * Leaves the strings null and the numbers zero until setters or a JSON library fill the
     * fields.
     */
    public HwUserBasicInfo() {
    }

    /**
     * Returns the value stored under the JSON key healthId, not under a key named healthCode.
     */
    public String getHealthCode() {
        return healthCode;
    }

    public int getHeight() {
        return height;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    /**
     * Returns the raw code; UnitType declares the numbers 0, 1 and 2, but nothing here limits the
     * field to them.
     */
    public int getUnitType() {
        return unitType;
    }

    public int getWeight() {
        return weight;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Arguments run uniqueid, healthCode, weight, then height, so swapping the two int arguments
     * still compiles but stores height as weight.
     */
    public HwUserBasicInfo(String uniqueid, String healthCode, int weight, int height, long modifyTime, int unitType) {
        this.uniqueid = uniqueid;
        this.healthCode = healthCode;
        this.weight = weight;
        this.height = height;
        this.modifyTime = modifyTime;
        this.unitType = unitType;
    }
}
