/*
 * Holds one day's heart-rate summary as maximum, minimum and resting values, each a
 * HeartRateUnitValue, on top of the base metadata. It is registered as system metadata named
 * DailyHeartRate, version 1. Duplicate removal uses primaryKey recordtime with useHealthCode
 * enabled.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValue;

@HiResearchMetadata(name = "DailyHeartRate", version = "1", isSystemMeta = true)
@HiResearchRemoveDuplication(primaryKey = "recordtime", useHealthCode = true)
public class DailyHeartRate extends HiResearchBaseMetadata {


    /**
     * These use HeartRateUnitValue rather than the schema HeartRate type that ContinuousHeartRate
     * uses, and they keep a resting value in place of an average.
     */
    private HeartRateUnitValue maxHeartRate;
    private HeartRateUnitValue minHeartRate;
    private HeartRateUnitValue restHeartRate;

    public DailyHeartRate() {
    }

    public HeartRateUnitValue getMaxHeartRate() {
        return maxHeartRate;
    }

    public HeartRateUnitValue getMinHeartRate() {
        return minHeartRate;
    }

    public HeartRateUnitValue getRestHeartRate() {
        return restHeartRate;
    }

    public void setMaxHeartRate(HeartRateUnitValue maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(HeartRateUnitValue minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setRestHeartRate(HeartRateUnitValue restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    /**
     * Arguments go in max, min, rest order, and each is stored as given.
     */
    public DailyHeartRate(HeartRateUnitValue maxHeartRate, HeartRateUnitValue minHeartRate, HeartRateUnitValue restHeartRate) {
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.restHeartRate = restHeartRate;
    }
}
