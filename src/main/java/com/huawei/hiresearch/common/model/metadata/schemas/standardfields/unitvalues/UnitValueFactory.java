/*
 * Builds plain UnitValue objects for any Number, with the unit given either as a String or as a
 * Unit, chosen by overload.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.base.Unit;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;

public class UnitValueFactory {
    /**
     * A null literal as the unit does not compile here, because both overloads match and neither
     * is more specific.
     */
    public static UnitValue<Number, String> newUnitValue(@NonNull Number value, @NonNull String unit) {
        return new UnitValue<>(value, unit);
    }

    public static UnitValue<Number, Unit> newUnitValue(@NonNull Number value, @NonNull Unit unit) {
        return new UnitValue<>(value, unit);
    }
}
