/*
 * Holds one continuous heart-rate record as three values (maximum, minimum, average) on top of the
 * common base metadata. The annotation registers it as system metadata named ContinuousHeartRate,
 * version 1. Callers fill it either through the three-argument constructor or through the setters
 * after the no-argument constructor. No value is checked or derived here; each accessor just
 * stores or returns its reference.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

@HiResearchMetadata(name = "ContinuousHeartRate", version = "1", isSystemMeta = true)
public class ContinuousHeartRate extends HiResearchBaseMetadata {

    /**
     * 最大心率
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate maxHeartRate;

    /**
     * 最小心率
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate minHeartRate;

    /**
     * 平均心率
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate avgHeartRate;

    /**
     * The no-argument constructor leaves all three values null until the setters are called.
     */
    public ContinuousHeartRate() {
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate getAvgHeartRate() {
        return avgHeartRate;
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate getMaxHeartRate() {
        return maxHeartRate;
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate getMinHeartRate() {
        return minHeartRate;
    }

    public void setAvgHeartRate(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setMaxHeartRate(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    /**
     * Arguments are taken in max, min, avg order, and each is stored as given, without copying or
     * null checks. The schema HeartRate type is spelled out in full throughout this class because
     * the bare name HeartRate in this package resolves to the HeartRate metadata class, not to the
     * field type.
     */
    public ContinuousHeartRate(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate maxHeartRate, com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate minHeartRate, com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate avgHeartRate) {
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.avgHeartRate = avgHeartRate;
    }
}
