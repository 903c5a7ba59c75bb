/*
 * Row of the PWVDATA table giving, for one age, a lower, a middle and an upper PWV reference value
 * as floats; PWVDataDao maps it. The id is nullable so new rows get one from the database. Age and
 * the three limits are primitives and so are never null.
 */
package com.study.vascular.persistence.bean;

/**
 * 各年龄的PWV参考值：下限、中位、上限
 */
public class PWVData {
    private Long id;
    private int age;
    private float lowerLimit;
    private float standardLimit;
    private float heightLimit;

    public PWVData() {
    }

    /**
     * Argument order matches PWVDataDao's column order, which readEntity uses to build instances.
     */
    public PWVData(Long id, int age, float lowerLimit, float standardLimit, float heightLimit) {
        this.id = id;
        this.age = age;
        this.lowerLimit = lowerLimit;
        this.standardLimit = standardLimit;
        this.heightLimit = heightLimit;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(float lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public float getStandardLimit() {
        return standardLimit;
    }

    public void setStandardLimit(float standardLimit) {
        this.standardLimit = standardLimit;
    }

    public float getHeightLimit() {
        return heightLimit;
    }

    public void setHeightLimit(float heightLimit) {
        this.heightLimit = heightLimit;
    }

    @Override
    public String toString() {
        // Leaves the id out, so two rows with the same age and limits print identically.
        return "PWVData{age=" + age + ", lowerLimit=" + lowerLimit + ", standardLimit=" + standardLimit
                + ", heightLimit=" + heightLimit + '}';
    }
}
