/*
 * Holds a Double reading with an ElectricalImpedanceUnit by passing both to UnitValue; every
 * instance needs an explicit unit because no default is defined.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.ElectricalImpedanceUnit;

public class ElectricalImpedanceUnitValue extends UnitValue<Double, ElectricalImpedanceUnit> {
    public ElectricalImpedanceUnitValue(@NonNull Double value,@NonNull ElectricalImpedanceUnit unit) {
        super(value, unit);
    }
}
