/*
 * Pairs a value of any type T with an AngularVelocityUnit through UnitValue; unlike the
 * Double-only classes, the caller picks the numeric type, and no default unit is offered.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.AngularVelocityUnit;

public class AngularVelocityUnitValue<T> extends UnitValue<T, AngularVelocityUnit> {
    public AngularVelocityUnitValue(T value, AngularVelocityUnit angularVelocityUnit) {
        super(value, angularVelocityUnit);
    }
}
