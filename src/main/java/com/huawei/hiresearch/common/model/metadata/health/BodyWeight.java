/*
 * Wraps one schema-level body-weight value as system metadata named "BodyWeight", version "1", and
 * its annotation sets useHealthCode with "recordtime" as the primary key for duplicate removal.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * [Bean for Body Weight]
 *
 */
@HiResearchMetadata(
        isSystemMeta = true,
        name = "BodyWeight",
        version = "1"
)
@HiResearchRemoveDuplication(
        useHealthCode = true,
        primaryKey = "recordtime"
)
public class BodyWeight extends HiResearchBaseMetadata {
    /**
     * Fully qualified because its simple name matches this class; stays null after the no-argument
     * constructor.
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight bodyWeight;

    public BodyWeight() {
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    /**
     * Stores the given value as is, with no null check.
     */
    public BodyWeight(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight bodyWeight) {
        this.bodyWeight = bodyWeight;
    }
}
