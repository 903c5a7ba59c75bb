/*
 * Declares the system metadata type "BodyTemperature", version "1", which wraps one schema
 * BodyTemperature value. The schema type has the same simple name as this class, so it is written
 * fully qualified.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

@HiResearchMetadata(
        isSystemMeta = true,
        name = "BodyTemperature",
        version = "1"
)
public class BodyTemperature extends HiResearchBaseMetadata {
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyTemperature  bodyTemperature;

    public BodyTemperature() {
    }

    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyTemperature  getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyTemperature  bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    /**
     * Sets only the schema value; record time, ids and group id stay unset until the base setters
     * are called.
     */
    public BodyTemperature(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyTemperature  bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }
}
