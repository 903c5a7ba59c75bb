/*
 * Generic UnitValue pairing any value type T with a HeartRateUnit; the value type is left open,
 * and the unit can be given or left to default.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.HeartRateUnit;

public class HeartRateUnitValue<T> extends UnitValue<T, HeartRateUnit> {
    /**
     * The unit defaults to BEATS_PER_MINUTE.
     */
    public HeartRateUnitValue(T value) {
        super(value, HeartRateUnit.BEATS_PER_MINUTE);
    }

    public HeartRateUnitValue(T value, HeartRateUnit unit) {
        super(value, unit);
    }
}
