/*
 * Wraps a Double reading with a BloodGlucoseUnit through UnitValue; there is no default unit, so
 * every instance is built with a unit the caller chooses.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.BloodGlucoseUnit;

public class BloodGlucoseUnitValue extends UnitValue<Double, BloodGlucoseUnit> {
    public BloodGlucoseUnitValue(@NonNull Double value,@NonNull BloodGlucoseUnit unit) {
        super(value, unit);
    }
}
