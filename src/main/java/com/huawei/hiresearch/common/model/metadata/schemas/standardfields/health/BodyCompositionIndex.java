/*
 * Holds one set of body composition readings, filled through setters and read through getters.
 * There is no builder, no schema identifier and no validation, and the class does not extend
 * Measure. All fields use wrapper types, so a reading that was never set is null rather than zero.
 * Some readings are bare numbers (Double or Integer) and carry no unit in this class. Others use
 * MassUnitValue or UnitValue, which hold their own unit.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;

public class BodyCompositionIndex {
    /**
     * 体重。
     */
    private Double weight;

    /**
     * 水含量。
     */
    private UnitValue waterRate;

    /**
     * 水分含量。
     */
    private MassUnitValue moisture;

    /**
     * Body mass index.(BMI)
     */
    private Double BMI;

    /**
     * 体脂肪率。
     */
    private Double fatRate;

    /**
     * 无脂肪含量。
     */
    private MassUnitValue nonFatContent;

    /**
     * 肌肉。
     */
    private MassUnitValue muscles;

    /**
     * Skeletal muscle mass.
     */
    private MassUnitValue skeletalMuscleMass;

    /**
     * Protein
     */
    private MassUnitValue protein;

    /**
     * 骨头含量。
     */
    private Double boneContent;

    /**
     * 骨矿物含量。
     */
    private MassUnitValue boneMineralContent;

    /**
     * 基础代谢率。
     */
    private UnitValue basalMetabolicRate;

    /**
     * 肌肉平衡。
     */
    private Integer muscleBalance;

    /**
     * 脂肪平衡。
     */
    private Integer fatBalance;

    /**
     * 腰臀比
     */
    private Double waistHipRate;

    /**
     * 身体形状。
     */
    private Integer bodyShape;

    /**
     * 身体年龄
     */
    private Integer bodyAge;

    /**
     * 身体类型。
     */
    private Integer bodyType;

    /**
     * 身体得分。
     */
    private Double bodyScore;

    /**
     * Returns whatever setBMI stored. Nothing here computes BMI from weight, so the two can
     * disagree.
     */
    public Double getBMI() {
        return BMI;
    }

    public UnitValue getBasalMetabolicRate() {
        return basalMetabolicRate;
    }

    public Integer getBodyAge() {
        return bodyAge;
    }

    public Double getBodyScore() {
        return bodyScore;
    }

    public Integer getBodyShape() {
        return bodyShape;
    }

    public Integer getBodyType() {
        return bodyType;
    }

    public Double getBoneContent() {
        return boneContent;
    }

    public MassUnitValue getBoneMineralContent() {
        return boneMineralContent;
    }

    public Integer getFatBalance() {
        return fatBalance;
    }

    /**
     * Stored exactly as given, with no range check. The code does not fix whether it is a fraction
     * or a percentage.
     */
    public Double getFatRate() {
        return fatRate;
    }

    public MassUnitValue getMoisture() {
        return moisture;
    }

    /**
     * An integer code that is stored as given. Nothing in this class checks its range.
     */
    public Integer getMuscleBalance() {
        return muscleBalance;
    }

    public MassUnitValue getMuscles() {
        return muscles;
    }

    public MassUnitValue getNonFatContent() {
        return nonFatContent;
    }

    public MassUnitValue getProtein() {
        return protein;
    }

    public MassUnitValue getSkeletalMuscleMass() {
        return skeletalMuscleMass;
    }

    /**
     * Set independently by its setter. The class does not calculate it from any waist or hip
     * measurement.
     */
    public Double getWaistHipRate() {
        return waistHipRate;
    }

    public UnitValue getWaterRate() {
        return waterRate;
    }

    /**
     * Unlike the masses stored as MassUnitValue, weight is a plain Double whose unit is not
     * recorded.
     */
    public Double getWeight() {
        return weight;
    }

    /**
     * Any value, including null, is accepted. BMI, weight and fat rate are not kept consistent
     * with one another.
     */
    public void setBMI(Double BMI) {
        this.BMI = BMI;
    }

    public void setBasalMetabolicRate(UnitValue basalMetabolicRate) {
        this.basalMetabolicRate = basalMetabolicRate;
    }

    public void setBodyAge(Integer bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBodyScore(Double bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setBodyShape(Integer bodyShape) {
        this.bodyShape = bodyShape;
    }

    public void setBodyType(Integer bodyType) {
        this.bodyType = bodyType;
    }

    public void setBoneContent(Double boneContent) {
        this.boneContent = boneContent;
    }

    public void setBoneMineralContent(MassUnitValue boneMineralContent) {
        this.boneMineralContent = boneMineralContent;
    }

    /**
     * Like the other Integer fields, it accepts any value or null without checks.
     */
    public void setFatBalance(Integer fatBalance) {
        this.fatBalance = fatBalance;
    }

    public void setFatRate(Double fatRate) {
        this.fatRate = fatRate;
    }

    public void setMoisture(MassUnitValue moisture) {
        this.moisture = moisture;
    }

    public void setMuscleBalance(Integer muscleBalance) {
        this.muscleBalance = muscleBalance;
    }

    public void setMuscles(MassUnitValue muscles) {
        this.muscles = muscles;
    }

    public void setNonFatContent(MassUnitValue nonFatContent) {
        this.nonFatContent = nonFatContent;
    }

    public void setProtein(MassUnitValue protein) {
        this.protein = protein;
    }

    public void setSkeletalMuscleMass(MassUnitValue skeletalMuscleMass) {
        this.skeletalMuscleMass = skeletalMuscleMass;
    }

    public void setWaistHipRate(Double waistHipRate) {
        this.waistHipRate = waistHipRate;
    }

    /**
     * Takes a general UnitValue rather than a MassUnitValue, so the unit that comes with it is not
     * restricted to mass.
     */
    public void setWaterRate(UnitValue waterRate) {
        this.waterRate = waterRate;
    }

    /**
     * Setting weight leaves BMI and the other derived-looking readings unchanged.
     */
    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
