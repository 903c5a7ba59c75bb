/*
 * Holds one blood-glucose reading as system metadata registered under the name "BloodGlucose",
 * version "1", through the inherited base metadata type. The reading itself is a schema-level
 * object of the same simple name, so it is fully qualified everywhere, and it is set through the
 * constructor or the setter and read back with the getter.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.SpecimenSource;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.TemporalRelationshipToMeal;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.BloodGlucoseUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.BloodGlucoseUnit;

@HiResearchMetadata(
        isSystemMeta = true,
        name = "BloodGlucose",
        version = "1"
)

public class BloodGlucose extends HiResearchBaseMetadata {
    /**
     * Fully qualified because its simple name clashes with this enclosing class; stays null after
     * the no-argument constructor until the setter is called.
     */
    private com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodGlucose bloodGlucose;

    public BloodGlucose() {
    }
    public com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodGlucose getBloodGlucose() {
        return bloodGlucose;
    }


    public void setBloodGlucose(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodGlucose bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public BloodGlucose(com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodGlucose bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    /**
     * Builds a reading fixed to millimoles per litre and capillary blood, with only the meal
     * relation left to the caller; widening the float to double keeps its binary value, so 5.6f is
     * stored as about 5.599999904632568.
     */
    private static com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodGlucose createBloodSugar(float bloodSugar, TemporalRelationshipToMeal temporalRelationshipToMeal) {
        BloodGlucoseUnitValue blood = new BloodGlucoseUnitValue(Float.valueOf(bloodSugar).doubleValue(), BloodGlucoseUnit.MILLIMOLES_PER_LITER);
        return new com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BloodGlucose.Builder(blood).setBloodSpecimenType(SpecimenSource.CAPILLARY_BLOOD).setTemporalRelationshipToMeal(temporalRelationshipToMeal).build();
    }
}
