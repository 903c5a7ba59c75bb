/*
 * Carries a list of schema RRI entries as system metadata named RRI, version 1. Duplicate removal
 * uses primaryKey timeStamp with useHealthCode enabled.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

import java.util.List;

@HiResearchMetadata(name = "RRI", version = "1", isSystemMeta = true)
@HiResearchRemoveDuplication(primaryKey = "timeStamp", useHealthCode = true)
public class RRI extends HiResearchBaseMetadata {

    /**
     * The list reference is stored and returned directly, so changes a caller makes to the list
     * after setting it show up in this object. Null is allowed and is the default.
     */
    private List<com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI> rriData;

    public RRI() {
    }

    public List<com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI> getRriData() {
        return rriData;
    }

    public void setRriData(List<com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI> rriData) {
        this.rriData = rriData;
    }

    public RRI(List<com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI> rriData) {
        this.rriData = rriData;
    }
}
