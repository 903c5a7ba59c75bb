/*
 * Wraps one standard-field orientation value as the system metadata record Orientation, version 1,
 * on the shared base metadata type. Constructor and setter keep the given reference unchanged.
 */
package com.huawei.hiresearch.common.model.metadata.sensor;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * Orientation
 *
 */
@HiResearchMetadata(name = "Orientation", version = "1", isSystemMeta = true)
public class Orientation extends HiResearchBaseMetadata
{
    /**
     * Qualified in full because the simple name Orientation is taken by this class; Motion holds
     * the same type.
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Orientation orientation;

    public Orientation()
    {
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Orientation getOrientation()
    {
        return orientation;
    }

    public void setOrientation(
            com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Orientation orientation)
    {
        this.orientation = orientation;
    }

    public Orientation(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Orientation orientation)
    {
        this.orientation = orientation;
    }
}
