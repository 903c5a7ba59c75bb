/*
 * Ties a Double reading to a BloodPressureUnit through UnitValue, with one constructor that
 * defaults the unit and one that takes it explicitly.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.BloodPressureUnit;

public class BloodPressureUnitValue extends UnitValue<Double, BloodPressureUnit> {
    /**
     * Leaving out the unit yields MM_OF_MERCURY.
     */
    public BloodPressureUnitValue(@NonNull Double value) {
        super(value, BloodPressureUnit.MM_OF_MERCURY);
    }

    public BloodPressureUnitValue(@NonNull Double value, @NonNull BloodPressureUnit unit) {
        super(value, unit);
    }
}
