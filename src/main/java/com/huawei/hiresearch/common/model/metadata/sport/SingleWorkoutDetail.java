/*
 * Wraps one physical activity value as the system metadata record SingleWorkoutDetail, version 1,
 * on the shared base metadata type; its shape matches SingleWorkout, with only the registered name
 * differing.
 */
package com.huawei.hiresearch.common.model.metadata.sport;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.PhysicalActivity;

/**
 * SingleWorkoutDetail
 *
 */
@HiResearchMetadata(name = "SingleWorkoutDetail", version = "1", isSystemMeta = true)
public class SingleWorkoutDetail extends HiResearchBaseMetadata
{
    private PhysicalActivity physicalActivity;

    public SingleWorkoutDetail()
    {
    }

    public PhysicalActivity getPhysicalActivity()
    {
        return physicalActivity;
    }

    /**
     * Replaces the held reference; no copy is made.
     */
    public void setPhysicalActivity(PhysicalActivity physicalActivity)
    {
        this.physicalActivity = physicalActivity;
    }

    /**
     * Builds the record in one step instead of the no-argument constructor plus the setter.
     */
    public SingleWorkoutDetail(PhysicalActivity physicalActivity)
    {
        this.physicalActivity = physicalActivity;
    }
}
