/*
 * Forwards a Double value and a BloodGlucoseUnit unchanged to the BloodGlucoseUnitValue
 * constructor, adding no logic of its own.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.BloodGlucoseUnit;

public class BloodGlucoseUnitValueFactory {
    public static BloodGlucoseUnitValue newUnitValue(@NonNull Double value, @NonNull BloodGlucoseUnit unit) {
        return new BloodGlucoseUnitValue(value, unit);
    }
}
