/*
 * Holds one day's blood oxygen saturation summary as maximum, minimum and average values, each a
 * UnitValue, on top of the base metadata. Besides registering it as system metadata named
 * DailyBloodOxygenSaturation, version 1, the annotations mark records for duplicate removal with
 * primaryKey recordtime and useHealthCode enabled.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;

@HiResearchMetadata(name = "DailyBloodOxygenSaturation", version = "1", isSystemMeta = true)
@HiResearchRemoveDuplication(primaryKey = "recordtime", useHealthCode = true)
public class DailyBloodOxygenSaturation extends HiResearchBaseMetadata {


    /**
     * All three values start as null and stay null unless set, and nothing here checks how min,
     * avg and max relate to each other.
     */
    private UnitValue maxOxygenSaturation;
    private UnitValue minOxygenSaturation;
    private UnitValue avgOxygenSaturation;

    public DailyBloodOxygenSaturation() {
    }

    public UnitValue getAvgOxygenSaturation() {
        return avgOxygenSaturation;
    }

    public UnitValue getMaxOxygenSaturation() {
        return maxOxygenSaturation;
    }

    public UnitValue getMinOxygenSaturation() {
        return minOxygenSaturation;
    }

    public void setAvgOxygenSaturation(UnitValue avgOxygenSaturation) {
        this.avgOxygenSaturation = avgOxygenSaturation;
    }

    public void setMaxOxygenSaturation(UnitValue maxOxygenSaturation) {
        this.maxOxygenSaturation = maxOxygenSaturation;
    }

    public void setMinOxygenSaturation(UnitValue minOxygenSaturation) {
        this.minOxygenSaturation = minOxygenSaturation;
    }

    /**
     * Arguments go in max, min, avg order, matching the field declarations rather than the order
     * of the getters.
     */
    public DailyBloodOxygenSaturation(UnitValue maxOxygenSaturation, UnitValue minOxygenSaturation, UnitValue avgOxygenSaturation) {
        this.maxOxygenSaturation = maxOxygenSaturation;
        this.minOxygenSaturation = minOxygenSaturation;
        this.avgOxygenSaturation = avgOxygenSaturation;
    }
}
