/*
 * Eight overloads build HeartRateUnitValue for Integer, Long, Double or Float, each either taking
 * the constructor's default unit or an explicit HeartRateUnit.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.HeartRateUnit;

public class HeartRateUnitValueFactory {
    /**
     * Unlike the other defaulting factories, these one-argument forms call the one-argument
     * constructor, so the default unit is set only in HeartRateUnitValue.
     */
    public static HeartRateUnitValue<Integer> newUnitValue(@NonNull Integer value) {
        return new HeartRateUnitValue<>(value);
    }

    public static HeartRateUnitValue<Long> newUnitValue(@NonNull Long value) {
        return new HeartRateUnitValue<>(value);
    }

    public static HeartRateUnitValue<Double> newUnitValue(@NonNull Double value) {
        return new HeartRateUnitValue<>(value);
    }

    /**
     * A literal such as 72f selects this Float form, while 72.0 selects the Double form and 72 the
     * Integer form.
     */
    public static HeartRateUnitValue<Float> newUnitValue(@NonNull Float value) {
        return new HeartRateUnitValue<>(value);
    }

    public static HeartRateUnitValue<Integer> newUnitValue(@NonNull Integer value, @NonNull HeartRateUnit unit) {
        return new HeartRateUnitValue<>(value, unit);
    }

    public static HeartRateUnitValue<Long> newUnitValue(@NonNull Long value, @NonNull HeartRateUnit unit) {
        return new HeartRateUnitValue<>(value, unit);
    }

    public static HeartRateUnitValue<Double> newUnitValue(@NonNull Double value, @NonNull HeartRateUnit unit) {
        return new HeartRateUnitValue<>(value, unit);
    }

    public static HeartRateUnitValue<Float> newUnitValue(@NonNull Float value, @NonNull HeartRateUnit unit) {
        return new HeartRateUnitValue<>(value, unit);
    }
}
