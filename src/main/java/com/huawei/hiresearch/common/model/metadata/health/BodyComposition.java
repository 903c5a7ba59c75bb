/*
 * Declares the system metadata type "BodyComposition", version "1", which combines an overall
 * index with muscle, fat and impedance detail objects. The second annotation asks for duplicate
 * removal using the health code. The four parts are independent: the no-arg constructor leaves
 * each one null, and each is filled through its own setter.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyCompositionIndex;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.FatDetail;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.ImpedanceDetail;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.MuscleDetail;

@HiResearchMetadata(
        isSystemMeta = true,
        name = "BodyComposition",
        version = "1"
)
@HiResearchRemoveDuplication(
        useHealthCode = true,
        primaryKey = "timeStamp"
)
public class BodyComposition extends HiResearchBaseMetadata {
    private BodyCompositionIndex bodyComposition;
    private MuscleDetail muscleDetailComposition;
    private FatDetail fatDetailComposition;
    private ImpedanceDetail impedanceData;

    public BodyComposition() {
    }

    public BodyCompositionIndex getBodyComposition() {
        return bodyComposition;
    }

    public FatDetail getFatDetailComposition() {
        return fatDetailComposition;
    }

    public ImpedanceDetail getImpedanceData() {
        return impedanceData;
    }

    public MuscleDetail getMuscleDetailComposition() {
        return muscleDetailComposition;
    }

    public void setBodyComposition(BodyCompositionIndex bodyComposition) {
        this.bodyComposition = bodyComposition;
    }

    public void setFatDetailComposition(FatDetail fatDetailComposition) {
        this.fatDetailComposition = fatDetailComposition;
    }

    public void setImpedanceData(ImpedanceDetail impedanceData) {
        this.impedanceData = impedanceData;
    }

    public void setMuscleDetailComposition(MuscleDetail muscleDetailComposition) {
        this.muscleDetailComposition = muscleDetailComposition;
    }

    /**
     * Takes the parts in the order index, muscle, fat, impedance. All four have different types,
     * so the compiler rejects a swapped argument.
     */
    public BodyComposition(BodyCompositionIndex bodyComposition, MuscleDetail muscleDetailComposition, FatDetail fatDetailComposition, ImpedanceDetail impedanceData) {
        this.bodyComposition = bodyComposition;
        this.muscleDetailComposition = muscleDetailComposition;
        this.fatDetailComposition = fatDetailComposition;
        this.impedanceData = impedanceData;
    }
}
