/*
 * Declares the system metadata type "ContinuousBloodOxygenSaturation", version "1", which records
 * three OxygenSaturation values (maximum, minimum and average) on top of the base record fields.
 * None is computed from the others here; each is stored as given.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.OxygenSaturation;

@HiResearchMetadata(
        isSystemMeta = true,
        name = "ContinuousBloodOxygenSaturation",
        version = "1"
)
public class ContinuousBloodOxygenSaturation extends HiResearchBaseMetadata {

    private OxygenSaturation maxOxygenSaturation;

    private OxygenSaturation minOxygenSaturation;

    private OxygenSaturation avgOxygenSaturation;

    public ContinuousBloodOxygenSaturation() {
    }

    public OxygenSaturation getAvgOxygenSaturation() {
        return avgOxygenSaturation;
    }

    public OxygenSaturation getMaxOxygenSaturation() {
        return maxOxygenSaturation;
    }

    public OxygenSaturation getMinOxygenSaturation() {
        return minOxygenSaturation;
    }

    public void setAvgOxygenSaturation(OxygenSaturation avgOxygenSaturation) {
        this.avgOxygenSaturation = avgOxygenSaturation;
    }

    public void setMaxOxygenSaturation(OxygenSaturation maxOxygenSaturation) {
        this.maxOxygenSaturation = maxOxygenSaturation;
    }

    public void setMinOxygenSaturation(OxygenSaturation minOxygenSaturation) {
        this.minOxygenSaturation = minOxygenSaturation;
    }

    /**
     * The arguments come in the order max, min, avg. All three have the same type, so swapping
     * them still compiles.
     */
    public ContinuousBloodOxygenSaturation( OxygenSaturation maxOxygenSaturation, OxygenSaturation minOxygenSaturation, OxygenSaturation avgOxygenSaturation) {
        this.maxOxygenSaturation = maxOxygenSaturation;
        this.minOxygenSaturation = minOxygenSaturation;
        this.avgOxygenSaturation = avgOxygenSaturation;
    }
}
