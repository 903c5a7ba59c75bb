/*
 * Wraps one standard-field PPG value as the system metadata record PPG, version 1, extending the
 * shared base metadata type.
 */
package com.huawei.hiresearch.common.model.metadata.sensor;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * ppg
 *
 */
@HiResearchMetadata(name = "PPG", version = "1", isSystemMeta = true)
public class PPG extends HiResearchBaseMetadata
{
    /**
     * Fully qualified because of the name clash with this class; the getter returns this same
     * reference and the setter replaces it.
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.PPG ppg;

    public PPG()
    {
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.PPG getPpg()
    {
        return ppg;
    }

    public void setPpg(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.PPG ppg)
    {
        this.ppg = ppg;
    }

    public PPG(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.PPG ppg)
    {
        this.ppg = ppg;
    }
}
