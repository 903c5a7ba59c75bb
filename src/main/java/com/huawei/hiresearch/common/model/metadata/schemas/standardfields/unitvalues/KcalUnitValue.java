/*
 * Pairs a Double amount with a KcalUnit through UnitValue; only an explicit-unit constructor
 * exists, so callers always choose the unit.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.KcalUnit;

public class KcalUnitValue extends UnitValue<Double, KcalUnit> {
    public KcalUnitValue(@NonNull Double value,@NonNull KcalUnit unit) {
        super(value, unit);
    }
}
