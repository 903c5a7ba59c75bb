/*
 * Builds BloodPressureUnitValue instances, and both helpers go through the two-argument
 * constructor.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.BloodPressureUnit;

public class BloodPressureUnitValueFactory {
    /**
     * Supplies MM_OF_MERCURY itself instead of calling the one-argument constructor, so this
     * default must be kept in step with that constructor's default.
     */
    public static BloodPressureUnitValue newUnitValue(@NonNull Double value) {
        return new BloodPressureUnitValue(value, BloodPressureUnit.MM_OF_MERCURY);
    }

    public static BloodPressureUnitValue newUnitValue(@NonNull Double value, @NonNull BloodPressureUnit unit) {
        return new BloodPressureUnitValue(value, unit);
    }
}
