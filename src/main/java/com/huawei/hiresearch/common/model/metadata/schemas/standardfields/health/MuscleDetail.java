/*
 * Groups muscle results as a mutable bean: a list of body muscle entries and a limbs skeletal
 * muscle index.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import java.util.List;

/**
 * 肌肉测量结果.
 */
public class MuscleDetail {
    private List<BodyMuscle> bodyMuscle;

    /**
     * Declared as a double, so it reads 0.0 until set, which is the same as a real zero.
     */
    private double limbsSkeletalMuscleIndex;

    public List<BodyMuscle> getBodyMuscle() {
        return bodyMuscle;
    }

    public double getLimbsSkeletalMuscleIndex() {
        return limbsSkeletalMuscleIndex;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setBodyMuscle(List<BodyMuscle> bodyMuscle) {
        this.bodyMuscle = bodyMuscle;
    }

    public void setLimbsSkeletalMuscleIndex(double limbsSkeletalMuscleIndex) {
        this.limbsSkeletalMuscleIndex = limbsSkeletalMuscleIndex;
    }

}
