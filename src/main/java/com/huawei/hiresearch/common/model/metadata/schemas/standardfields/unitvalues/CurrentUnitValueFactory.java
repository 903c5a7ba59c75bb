/*
 * Passes a Double value and a CurrentUnit straight to the CurrentUnitValue constructor and adds no
 * logic.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.schemas.units.CurrentUnit;

public class CurrentUnitValueFactory {
    public static CurrentUnitValue newUnitValue(@NonNull Double value, @NonNull CurrentUnit unit) {
        return new CurrentUnitValue(value, unit);
    }
}
