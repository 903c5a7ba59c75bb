/*
 * Wraps one physical activity value as the system metadata record SingleWorkout, version 1,
 * extending the shared base metadata type.
 */
package com.huawei.hiresearch.common.model.metadata.sport;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.PhysicalActivity;

/**
 * SingleWorkout
 *
 */
@HiResearchMetadata(name = "SingleWorkout", version = "1", isSystemMeta = true)
public class SingleWorkout extends HiResearchBaseMetadata
{
    private PhysicalActivity physicalActivity;

    public SingleWorkout()
    {
    }

    public PhysicalActivity getPhysicalActivity()
    {
        return physicalActivity;
    }

    public void setPhysicalActivity(PhysicalActivity physicalActivity)
    {
        this.physicalActivity = physicalActivity;
    }

    /**
     * Stores the given activity as is; passing null leaves the same state as the no-argument
     * constructor.
     */
    public SingleWorkout(PhysicalActivity physicalActivity)
    {
        this.physicalActivity = physicalActivity;
    }
}
