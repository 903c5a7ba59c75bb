/*
 * Generic UnitValue pairing a value of any type T with a MassUnit; the constructor takes both, and
 * there is no default unit.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;

public class MassUnitValue<T> extends UnitValue<T, MassUnit> {
    public MassUnitValue(@NonNull T value, @NonNull MassUnit unit) {
        super(value, unit);
    }
}
