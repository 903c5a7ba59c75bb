/*
 * Combines an acceleration and an orientation value from the standard fields into one system
 * metadata record, Motion version 1, extending the shared base metadata type. The two fields are
 * independent: either may be set alone through its setter, or both at once through the
 * two-argument constructor, and neither is checked for null.
 */
package com.huawei.hiresearch.common.model.metadata.sensor;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * Motion
 *
 */
@HiResearchMetadata(name = "Motion", version = "1", isSystemMeta = true)
public class Motion extends HiResearchBaseMetadata
{
    /**
     * The same standard-field acceleration type held by the Acceleration record in this package.
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Acceleration acceleration;

    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Orientation orientation;

    public Motion()
    {
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Acceleration getAcceleration()
    {
        return acceleration;
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Orientation getOrientation()
    {
        return orientation;
    }

    public void setAcceleration(
            com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Acceleration acceleration)
    {
        this.acceleration = acceleration;
    }

    public void setOrientation(
            com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Orientation orientation)
    {
        this.orientation = orientation;
    }

    /**
     * Arguments go in acceleration-then-orientation order, matching the fields.
     */
    public Motion(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Acceleration acceleration,
            com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.Orientation orientation)
    {
        this.acceleration = acceleration;
        this.orientation = orientation;
    }
}
