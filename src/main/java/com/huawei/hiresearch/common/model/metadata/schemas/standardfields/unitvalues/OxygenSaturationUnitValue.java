/*
 * Wraps a Double reading with an OxygenSaturationUnit through UnitValue, with one constructor that
 * defaults the unit and one that takes it.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.OxygenSaturationUnit;

public class OxygenSaturationUnitValue extends UnitValue<Double, OxygenSaturationUnit> {
    /**
     * Leaving out the unit gives PERCENT.
     */
    public OxygenSaturationUnitValue(@NonNull Double value) {
        super(value, OxygenSaturationUnit.PERCENT);
    }

    public OxygenSaturationUnitValue(@NonNull Double value, @NonNull OxygenSaturationUnit unit) {
        super(value, unit);
    }
}
