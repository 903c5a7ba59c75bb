/*
 * Forwards a Double and an ElectricalImpedanceUnit, unchanged, to the ElectricalImpedanceUnitValue
 * constructor and adds no logic.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.ElectricalImpedanceUnit;

public class ElectricalImpedanceUnitValueFactory {
    public static ElectricalImpedanceUnitValue newUnitValue(@NonNull Double value, @NonNull ElectricalImpedanceUnit unit) {
        return new ElectricalImpedanceUnitValue(value, unit);
    }
}
