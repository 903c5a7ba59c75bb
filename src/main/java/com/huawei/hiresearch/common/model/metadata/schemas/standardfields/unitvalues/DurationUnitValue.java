/*
 * Generic UnitValue over any value type T paired with a DurationUnit; the unit is required, and
 * the caller decides the value type.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.DurationUnit;

public class DurationUnitValue<T> extends UnitValue<T, DurationUnit> {
    public DurationUnitValue(T value, DurationUnit durationUnit) {
        super(value, durationUnit);
    }
}
