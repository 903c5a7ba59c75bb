/*
 * Pairs an Integer count with a StepUnit through UnitValue, with one constructor that defaults the
 * unit and one that accepts it.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.StepUnit;

public class StepUnitValue extends UnitValue<Integer, StepUnit> {

    /**
     * The unit defaults to STEPS_OF_UNIT.
     */
    public StepUnitValue(@NonNull Integer value) {
        super(value, StepUnit.STEPS_OF_UNIT);
    }

    public StepUnitValue(@NonNull Integer value, @NonNull StepUnit unit) {
        super(value, unit);
    }
}
