/*
 * Groups fat results as a mutable bean: a list of body fat entries, a visceral fat mass and an
 * integer visceral fat level.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;

import java.util.List;

/**
 * 脂肪测量结果.
 */
public class FatDetail {
    private List<BodyFat> fat;

    private MassUnitValue visceralFat;

    /**
     * Declared as an int, so an unset level reads as 0 and cannot be told apart from a real 0.
     */
    private int visceralFatLevel;

    public List<BodyFat> getFat() {
        return fat;
    }

    public MassUnitValue getVisceralFat() {
        return visceralFat;
    }

    public int getVisceralFatLevel() {
        return visceralFatLevel;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through getFat.
     */
    public void setFat(List<BodyFat> fat) {
        this.fat = fat;
    }

    public void setVisceralFat(MassUnitValue visceralFat) {
        this.visceralFat = visceralFat;
    }

    public void setVisceralFatLevel(int visceralFatLevel) {
        this.visceralFatLevel = visceralFatLevel;
    }

}
