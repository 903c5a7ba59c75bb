/*
 * Wraps one physical activity value as the system metadata record DailyWorkoutDetail, version 1.
 * It declares no constructor, so only the implicit no-argument one exists and the field is filled
 * through the setter.
 */
package com.huawei.hiresearch.common.model.metadata.sport;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.PhysicalActivity;

/**
 * DailyWorkoutDetail
 *
 */
@HiResearchMetadata(name = "DailyWorkoutDetail", version = "1", isSystemMeta = true)
public class DailyWorkoutDetail extends HiResearchBaseMetadata
{
    private PhysicalActivity physicalActivity;

    public PhysicalActivity getPhysicalActivity()
    {
        return physicalActivity;
    }

    public void setPhysicalActivity(PhysicalActivity physicalActivity)
    {
        this.physicalActivity = physicalActivity;
    }
}
