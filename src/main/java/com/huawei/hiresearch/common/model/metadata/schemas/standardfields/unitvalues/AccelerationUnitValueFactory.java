/*
 * Builds AccelerationUnitValue instances, and both helpers go through the two-argument
 * constructor.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.AccelerationUnit;

public class AccelerationUnitValueFactory {
    /**
     * Passes MS_OF_ACCELERATION itself, matching the one-argument constructor's default, so if
     * either default changes the two ways of creating a value will disagree.
     */
    public static AccelerationUnitValue newUnitValue(@NonNull Double value) {
        return new AccelerationUnitValue(value, AccelerationUnit.MS_OF_ACCELERATION);
    }

    public static AccelerationUnitValue newUnitValue(@NonNull Double value, @NonNull AccelerationUnit unit) {
        return new AccelerationUnitValue(value, unit);
    }
}
