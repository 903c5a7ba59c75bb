/*
 * Overloads that fix LengthUnitValue's type to Double, Long or Integer, each taking the unit
 * explicitly.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;

public class LengthUnitValueFactory {
    /**
     * The argument's static type picks the overload: 1.8 lands here as Double, 180L in the Long
     * form and 180 in the Integer form.
     */
    public static LengthUnitValue<Double> newUnitValue(@NonNull Double value, @NonNull LengthUnit unit) {
        return new LengthUnitValue<>(value, unit);
    }

    public static LengthUnitValue<Long> newUnitValue(@NonNull Long value, @NonNull LengthUnit unit) {
        return new LengthUnitValue<>(value, unit);
    }

    public static LengthUnitValue<Integer> newUnitValue(@NonNull Integer value, @NonNull LengthUnit unit) {
        return new LengthUnitValue<>(value, unit);
    }
}
