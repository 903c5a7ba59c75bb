/*
 * Builds OxygenSaturationUnitValue instances, and both helpers call the two-argument constructor.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.OxygenSaturationUnit;

public class OxygenSaturationUnitValueFactory {
    /**
     * States PERCENT itself instead of using the one-argument constructor, so the two defaults
     * must change together or the two ways of creating a value will differ.
     */
    public static OxygenSaturationUnitValue newUnitValue(@NonNull Double value) {
        return new OxygenSaturationUnitValue(value, OxygenSaturationUnit.PERCENT);
    }

    public static OxygenSaturationUnitValue newUnitValue(@NonNull Double value, @NonNull OxygenSaturationUnit unit) {
        return new OxygenSaturationUnitValue(value, unit);
    }
}
