/*
 * Forwards a Double value and a VoltageUnit straight to the VoltageUnitValue constructor and adds
 * no logic.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.VoltageUnit;

public class VoltageUnitValueFactory {
    public static VoltageUnitValue newUnitValue(@NonNull Double value, @NonNull VoltageUnit unit) {
        return new VoltageUnitValue(value, unit);
    }
}
