/*
 * Wraps a Double reading and a CurrentUnit in UnitValue; the caller must always name the unit,
 * since no constructor supplies a default.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.CurrentUnit;

public class CurrentUnitValue extends UnitValue<Double, CurrentUnit> {
    public CurrentUnitValue(@NonNull Double value, @NonNull CurrentUnit unit) {
        super(value, unit);
    }
}
