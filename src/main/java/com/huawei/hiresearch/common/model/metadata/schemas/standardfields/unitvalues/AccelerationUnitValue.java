/*
 * Binds a Double reading to an AccelerationUnit through the generic UnitValue base, with one
 * constructor that defaults the unit and one that takes it explicitly.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.AccelerationUnit;

public class AccelerationUnitValue extends UnitValue<Double, AccelerationUnit> {
    /**
     * Callers who leave out the unit get MS_OF_ACCELERATION.
     */
    public AccelerationUnitValue(@NonNull Double value) {
        super(value, AccelerationUnit.MS_OF_ACCELERATION);
    }

    public AccelerationUnitValue(@NonNull Double value, @NonNull AccelerationUnit unit) {
        super(value, unit);
    }
}
