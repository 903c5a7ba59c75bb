package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;

/**
 * 指定的身体部位的肌肉质量。
 */
public class BodyMuscle {
    /**
     * 肌肉的质量。
     */
    private MassUnitValue muscleMass;

    /**
     * 身体部位。
     */
    private BodyLocation bodyLocation;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public BodyMuscle() {
    }

    /**
     * Gets body location.
     *
     * @return 身体所在部位
     */
    public BodyLocation getBodyLocation() {
        return bodyLocation;
    }

    /**
     * Gets muscle mass.
     *
     * @return 肌肉质量
     */
    public MassUnitValue getMuscleMass() {
        return muscleMass;
    }

    /**
     * Sets body location.
     *
     * @param bodyLocation 身体部位
     */
    public void setBodyLocation(BodyLocation bodyLocation) {
        this.bodyLocation = bodyLocation;
    }

    /**
     * Sets muscle mass.
     *
     * @param muscleMass 肌肉质量
     */
    public void setMuscleMass(MassUnitValue muscleMass) {
        this.muscleMass = muscleMass;
    }

    /**
     * Stores the mass and location as given. Neither argument is checked for null.
     */
    public BodyMuscle(MassUnitValue muscleMass, BodyLocation bodyLocation) {
        this.muscleMass = muscleMass;
        this.bodyLocation = bodyLocation;
    }
}
