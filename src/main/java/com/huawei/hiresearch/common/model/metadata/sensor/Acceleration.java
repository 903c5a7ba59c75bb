/*
 * Holds one standard-field acceleration value as a system metadata record, registered by its
 * annotation as Acceleration version 1 on top of the shared base metadata type. The constructor
 * and setter store the given reference without copying or checking it.
 */
package com.huawei.hiresearch.common.model.metadata.sensor;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * Acceleration
 *
 */
@HiResearchMetadata(name = "Acceleration", version = "1", isSystemMeta = true)
public class Acceleration extends HiResearchBaseMetadata
{
    /**
     * Written out in full because its simple name is the same as this class.
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Acceleration acceleration;

    public Acceleration()
    {
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Acceleration getAcceleration()
    {
        return acceleration;
    }

    public void setAcceleration(
            com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Acceleration acceleration)
    {
        this.acceleration = acceleration;
    }

    public Acceleration(
            com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Acceleration acceleration)
    {
        this.acceleration = acceleration;
    }
}
