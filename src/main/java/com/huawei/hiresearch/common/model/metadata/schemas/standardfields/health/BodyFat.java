package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;

/**
 * BodyFat entity 身体脂肪质量
 */
public class BodyFat {
    /**
     * 脂肪质量。
     */
    private MassUnitValue fatMass;

    /**
     * 脂肪占身体质量的比率。
     */
    private double fatRate;

    /**
     * 脂肪的身体位置。
     */
    private BodyLocation bodyLocation;

    /**
     * Leaves fatMass and bodyLocation null and fatRate at 0.0, because fatRate is a primitive
     * double. An unset rate therefore cannot be told apart from zero.
     */
    public BodyFat() {
    }

    /**
     * Gets body location.
     *
     * @return 脂肪的身体位置
     */
    public BodyLocation getBodyLocation() {
        return bodyLocation;
    }

    /**
     * Gets fat mass.
     *
     * @return 脂肪质量
     */
    public MassUnitValue getFatMass() {
        return fatMass;
    }

    /**
     * Gets fat rate.
     *
     * @return 脂肪占身体质量的比率
     */
    public double getFatRate() {
        return fatRate;
    }

    /**
     * Sets body location.
     *
     * @param bodyLocation 脂肪的身体位置
     */
    public void setBodyLocation(BodyLocation bodyLocation) {
        this.bodyLocation = bodyLocation;
    }

    /**
     * Sets fat mass.
     *
     * @param fatMass 脂肪质量
     */
    public void setFatMass(MassUnitValue fatMass) {
        this.fatMass = fatMass;
    }

    /**
     * Sets fat rate.
     *
     * @param fatRate 脂肪占身体质量的比率
     */
    public void setFatRate(double fatRate) {
        // No range check is applied, and a primitive cannot be set to null.
        this.fatRate = fatRate;
    }

    /**
     * Stores all three values as given, without null checks.
     */
    public BodyFat(MassUnitValue fatMass, double fatRate, BodyLocation bodyLocation) {
        this.fatMass = fatMass;
        this.fatRate = fatRate;
        this.bodyLocation = bodyLocation;
    }
}
