/*
 * Wraps one physical activity value as the system metadata record DailyWorkout, version 1, on the
 * shared base metadata type; constructor and setter store the reference as given.
 */
package com.huawei.hiresearch.common.model.metadata.sport;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.PhysicalActivity;

/**
 * DailyWorkout
 *
 */
@HiResearchMetadata(name = "DailyWorkout", version = "1", isSystemMeta = true)
public class DailyWorkout extends HiResearchBaseMetadata
{
    /**
     * Same PhysicalActivity type as the other workout records in this package; they differ only by
     * registered name.
     */
    private PhysicalActivity physicalActivity;

    public DailyWorkout()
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

    public DailyWorkout(PhysicalActivity physicalActivity)
    {
        this.physicalActivity = physicalActivity;
    }
}
