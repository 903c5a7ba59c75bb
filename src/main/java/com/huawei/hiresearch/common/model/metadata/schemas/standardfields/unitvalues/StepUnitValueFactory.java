/*
 * Builds StepUnitValue instances, and both helpers go through the two-argument constructor.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.StepUnit;

public class StepUnitValueFactory {
    /**
     * Passes STEPS_OF_UNIT explicitly, mirroring the one-argument constructor's default.
     */
    public static StepUnitValue newUnitValue(@NonNull Integer value) {
        return new StepUnitValue(value, StepUnit.STEPS_OF_UNIT);
    }

    public static StepUnitValue newUnitValue(@NonNull Integer value, @NonNull StepUnit unit) {
        return new StepUnitValue(value, unit);
    }
}
