/*
 * Binds a Float reading, not a Double, to a SpeedUnit through UnitValue; one constructor defaults
 * the unit and the other takes it explicitly.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.SpeedUnit;

public class SpeedUnitValue extends UnitValue<Float, SpeedUnit> {
    /**
     * The unit defaults to METER_PER_SECOND.
     */
    public SpeedUnitValue(@NonNull Float value) {
        super(value, SpeedUnit.METER_PER_SECOND);
    }

    public SpeedUnitValue(@NonNull Float value, @NonNull SpeedUnit unit) {
        super(value, unit);
    }
}
