/*
 * Overloads that fix DurationUnitValue's type parameter to Double, Long or Integer, each requiring
 * an explicit DurationUnit.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.DurationUnit;

public class DurationUnitValueFactory {

    /**
     * Java picks the overload from the static argument type: a literal 90 boxes to Integer, 90L to
     * Long and 90.0 to Double.
     */
    public static DurationUnitValue<Double> newUnitValue(@NonNull Double value, @NonNull DurationUnit unit) {
        return new DurationUnitValue<>(value, unit);
    }

    public static DurationUnitValue<Long> newUnitValue(@NonNull Long value, @NonNull DurationUnit unit) {
        return new DurationUnitValue<>(value, unit);
    }

    public static DurationUnitValue<Integer> newUnitValue(@NonNull Integer value, @NonNull DurationUnit unit) {
        return new DurationUnitValue<>(value, unit);
    }
}
