/*
 * Wraps a Double reading and a TemperatureUnit in UnitValue; the caller always supplies the unit,
 * since no default-unit constructor is defined.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.TemperatureUnit;

public class TemperatureUnitValue extends UnitValue<Double, TemperatureUnit> {
    public TemperatureUnitValue(@NonNull Double value,@NonNull TemperatureUnit unit) {
        super(value, unit);
    }
}
