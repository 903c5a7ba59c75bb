/*
 * Forwards a Double value and a TemperatureUnit unchanged to the TemperatureUnitValue constructor
 * and adds no logic.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.TemperatureUnit;

public class TemperatureUnitValueFactory {
    public static TemperatureUnitValue newUnitValue(@NonNull Double value, @NonNull TemperatureUnit unit) {
        return new TemperatureUnitValue(value, unit);
    }
}
