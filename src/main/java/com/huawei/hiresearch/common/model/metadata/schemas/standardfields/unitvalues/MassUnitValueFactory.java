/*
 * Typed builders for MassUnitValue over Double, Long or Integer, each needing a MassUnit from the
 * caller.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;

public class MassUnitValueFactory {

    /**
     * A call like newUnitValue(70.5, unit) resolves here as Double, while 70L or 70 would pick the
     * Long or Integer form.
     */
    public static MassUnitValue<Double> newUnitValue(@NonNull Double value, @NonNull MassUnit unit) {
        return new MassUnitValue<>(value, unit);
    }

    public static MassUnitValue<Long> newUnitValue(@NonNull Long value, @NonNull MassUnit unit) {
        return new MassUnitValue<>(value, unit);
    }

    public static MassUnitValue<Integer> newUnitValue(@NonNull Integer value, @NonNull MassUnit unit) {
        return new MassUnitValue<>(value, unit);
    }
}
