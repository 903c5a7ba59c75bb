/*
 * Passes a Double value and a KcalUnit through to the KcalUnitValue constructor without changes.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.KcalUnit;

public class KcalUnitValueFactory {
    public static KcalUnitValue newUnitValue(@NonNull Double value, @NonNull KcalUnit unit) {
        return new KcalUnitValue(value, unit);
    }
}
