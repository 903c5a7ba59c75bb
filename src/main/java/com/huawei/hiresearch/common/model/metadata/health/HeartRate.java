/*
 * Wraps a single heart-rate value as system metadata named HeartRate, version 1. The class shares
 * its simple name with the schema type it holds, so that type is always written fully qualified
 * here.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

@HiResearchMetadata(name = "HeartRate", version = "1", isSystemMeta = true)
public class HeartRate extends HiResearchBaseMetadata {
    /**
     * 心率
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate heartrate;

    public HeartRate() {
    }


    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate heartrate) {
        this.heartrate = heartrate;
    }

    /**
     * Stores the given value as is; the no-argument constructor leaves it null.
     */
    public HeartRate(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate heartrate) {
        this.heartrate = heartrate;
    }
}
