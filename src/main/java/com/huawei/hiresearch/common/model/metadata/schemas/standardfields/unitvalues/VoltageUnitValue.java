/*
 * Holds a Double reading with a VoltageUnit by passing both to UnitValue; no default unit exists,
 * so the caller always picks one.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.VoltageUnit;

public class VoltageUnitValue extends UnitValue<Double, VoltageUnit> {
    public VoltageUnitValue(@NonNull Double value, @NonNull VoltageUnit unit) {
        super(value, unit);
    }
}
