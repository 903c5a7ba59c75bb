package com.study.vascular.persistence.bean;

/**
 * 检测结果类型（DetectResult.RESULT_*）到 HiResearch 动脉硬化结果枚举的映射
 */
public final class ArterialStiffnessResult {

    private ArterialStiffnessResult() {
    }

    public static com.huawei.hiresearch.common.model.metadata.schemas.enums.ArterialStiffnessResult getArterialStiffness(int type) {
        switch (type) {
            case 1: // DetectResult.RESULT_SOFT
                return com.huawei.hiresearch.common.model.metadata.schemas.enums.ArterialStiffnessResult.NORMAL;
            case 2: // DetectResult.RESULT_LITTLE_HARD
                return com.huawei.hiresearch.common.model.metadata.schemas.enums.ArterialStiffnessResult.NOARMAL_MODERATE_RISK;
            case 3: // DetectResult.RESULT_HARD
                return com.huawei.hiresearch.common.model.metadata.schemas.enums.ArterialStiffnessResult.ARTERIAL_STIFFNESS;
            default:
                return null;
        }
    }
}
