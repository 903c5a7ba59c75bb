/*
 * Describes one impedance measurement between two body locations, A and B. It also holds the
 * frequency of the current as free text and the measured impedance, as a mutable bean.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.ElectricalImpedanceUnitValue;

/**
 * 人体阻抗.
 */
public class Impedance {
    /**
     * Together with bodyPositionB, this names the two locations the value relates to. Nothing here
     * checks that they differ or that either is set.
     */
    private BodyLocation bodyPositionA;

    private BodyLocation bodyPositionB;

    /**
     * Kept as a String, so no number or unit format is checked.
     */
    private String frequencyOfCurrent;

    private ElectricalImpedanceUnitValue electricalImpedance;

    public BodyLocation getBodyPositionA() {
        return bodyPositionA;
    }

    public BodyLocation getBodyPositionB() {
        return bodyPositionB;
    }

    public ElectricalImpedanceUnitValue getElectricalImpedance() {
        return electricalImpedance;
    }

    public String getFrequencyOfCurrent() {
        return frequencyOfCurrent;
    }

    public void setBodyPositionA(BodyLocation bodyPositionA) {
        this.bodyPositionA = bodyPositionA;
    }

    public void setBodyPositionB(BodyLocation bodyPositionB) {
        this.bodyPositionB = bodyPositionB;
    }

    public void setElectricalImpedance(ElectricalImpedanceUnitValue electricalImpedance) {
        this.electricalImpedance = electricalImpedance;
    }

    public void setFrequencyOfCurrent(String frequencyOfCurrent) {
        this.frequencyOfCurrent = frequencyOfCurrent;
    }

}
