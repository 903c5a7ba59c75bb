/*
 * Carries a list of standard-field RRI entries as the system metadata record RRI, version 1; its
 * field and accessors mirror ContinuousRRI in this package, differing only in the registered name.
 */
package com.huawei.hiresearch.common.model.metadata.sensor;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

import java.util.List;

/**
 * rri
 *
 */
@HiResearchMetadata(name = "RRI", version = "1", isSystemMeta = true)
public class RRI extends HiResearchBaseMetadata
{
    /**
     * Health-field RRI type, qualified in full because it shares this class's simple name; the
     * list is stored by reference.
     */
    private List<com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI> rriData;

    public List<com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI> getRriData()
    {
        return rriData;
    }

    public void setRriData(List<com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI> rriData)
    {
        this.rriData = rriData;
    }

    public RRI(List<com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI> rriData)
    {
        this.rriData = rriData;
    }

    public RRI()
    {
    }
}
