/*
 * Generic UnitValue holding any value type T with a LengthUnit; both value and unit are required,
 * and no default unit is offered.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;

public class LengthUnitValue<T> extends UnitValue<T, LengthUnit> {
    public LengthUnitValue(@NonNull T value, @NonNull LengthUnit unit) {
        super(value, unit);
    }
}
