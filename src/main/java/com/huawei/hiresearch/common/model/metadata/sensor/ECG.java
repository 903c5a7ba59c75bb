/*
 * Wraps one standard-field ECG value as the system metadata record ECG, version 1, extending the
 * shared base metadata type; the value is filled by constructor or setter and read back by the
 * getter.
 */
package com.huawei.hiresearch.common.model.metadata.sensor;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * ECG
 *
 */
@HiResearchMetadata(name = "ECG", version = "1", isSystemMeta = true)
public class ECG extends HiResearchBaseMetadata
{
    /**
     * Fully qualified since its simple name matches this class.
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.ECG ecg;

    public ECG()
    {
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.ECG getEcg()
    {
        return ecg;
    }

    public void setEcg(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.ECG ecg)
    {
        this.ecg = ecg;
    }

    public ECG(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.ECG ecg)
    {
        this.ecg = ecg;
    }
}
