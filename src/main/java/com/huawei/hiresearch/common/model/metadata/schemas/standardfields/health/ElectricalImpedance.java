/*
 * Pairs one electrical impedance value with the body location it belongs to, as a mutable bean
 * with getters, setters and two constructors.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.ElectricalImpedanceUnitValue;

/**
 *人体阻抗.
 */
public class ElectricalImpedance {
    private BodyLocation bodyLocation;

    private ElectricalImpedanceUnitValue electricalImpedance;

    /**
     * Lets the object be created empty and filled through the setters. Both fields stay null until
     * then.
     */
    public ElectricalImpedance() {
    }

    public BodyLocation getBodyLocation() {
        return this.bodyLocation;
    }

    public ElectricalImpedanceUnitValue getElectricalImpedance() {
        return this.electricalImpedance;
    }

    public void setBodyLocation(BodyLocation bodyLocation) {
        this.bodyLocation = bodyLocation;
    }

    public void setElectricalImpedance(ElectricalImpedanceUnitValue electricalImpedance) {
        this.electricalImpedance = electricalImpedance;
    }

    /**
     * Takes the impedance first and the location second, which is the reverse of the field
     * declaration order.
     */
    public ElectricalImpedance(ElectricalImpedanceUnitValue electricalImpedance, BodyLocation bodyLocation) {
        this.electricalImpedance = electricalImpedance;
        this.bodyLocation = bodyLocation;
    }
}
