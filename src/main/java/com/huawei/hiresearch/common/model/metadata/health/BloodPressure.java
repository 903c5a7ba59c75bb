/*
 * Declares the system metadata type "BloodPressure", version "1": a schema blood-pressure value
 * with a heart-rate unit value stored alongside it.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValue;

@HiResearchMetadata(
        isSystemMeta = true,
        name = "BloodPressure",
        version = "1"
)
public class BloodPressure extends HiResearchBaseMetadata {


    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodPressure bloodpressure;


    /**
     * Stored as a bare HeartRateUnitValue, not wrapped in a schema HeartRate the way
     * HeartRateRealTimeData builds one.
     */
    private HeartRateUnitValue heartRate;

    public BloodPressure() {
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodPressure getBloodpressure() {
        return bloodpressure;
    }

    public HeartRateUnitValue getHeartRate() {
        return heartRate;
    }

    public void setBloodpressure(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodPressure bloodpressure) {
        this.bloodpressure = bloodpressure;
    }

    public void setHeartRate(HeartRateUnitValue heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * Sets only these two values; record time and ids stay unset until the base setters are
     * called.
     */
    public BloodPressure(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodPressure bloodpressure, HeartRateUnitValue heartRate) {
        this.bloodpressure = bloodpressure;
        this.heartRate = heartRate;
    }
}
