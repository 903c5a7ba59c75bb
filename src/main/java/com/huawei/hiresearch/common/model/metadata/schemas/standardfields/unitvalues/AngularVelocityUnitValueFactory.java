/*
 * Typed shortcuts for AngularVelocityUnitValue that fix T to Double, Long or Integer by overload,
 * so the generic type comes from the argument's static type.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.AngularVelocityUnit;

public class AngularVelocityUnitValueFactory {
    /**
     * The overload is chosen by the argument's static type: newUnitValue(1.5) boxes to Double and
     * lands here, newUnitValue(3L) picks the Long form, and newUnitValue(3) picks the Integer
     * form; each one-argument form uses RAD_OF_ANGULARVELOCITY.
     */
    public static AngularVelocityUnitValue<Double> newUnitValue(@NonNull Double value) {
        return new AngularVelocityUnitValue<>(value, AngularVelocityUnit.RAD_OF_ANGULARVELOCITY);
    }

    public static AngularVelocityUnitValue<Long> newUnitValue(@NonNull Long value) {
        return new AngularVelocityUnitValue<>(value, AngularVelocityUnit.RAD_OF_ANGULARVELOCITY);
    }

    public static AngularVelocityUnitValue<Integer> newUnitValue(@NonNull Integer value) {
        return new AngularVelocityUnitValue<>(value, AngularVelocityUnit.RAD_OF_ANGULARVELOCITY);
    }

    /**
     * These explicit-unit forms mirror the three defaulting ones but use the caller's unit.
     */
    public static AngularVelocityUnitValue<Double> newUnitValue(@NonNull Double value, @NonNull AngularVelocityUnit unit) {
        return new AngularVelocityUnitValue<>(value, unit);
    }

    public static AngularVelocityUnitValue<Long> newUnitValue(@NonNull Long value, @NonNull AngularVelocityUnit unit) {
        return new AngularVelocityUnitValue<>(value, unit);
    }

    public static AngularVelocityUnitValue<Integer> newUnitValue(@NonNull Integer value, @NonNull AngularVelocityUnit unit) {
        return new AngularVelocityUnitValue<>(value, unit);
    }
}
