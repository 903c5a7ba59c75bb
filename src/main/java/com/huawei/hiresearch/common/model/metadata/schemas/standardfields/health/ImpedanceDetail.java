/*
 * Wraps a list of Impedance entries. The list is stored and returned as the same reference and is
 * null until set.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import java.util.List;

/**
 * 阻抗.
 */
public class ImpedanceDetail {
    private List<Impedance> impedance;

    public List<Impedance> getImpedance() {
        return impedance;
    }

    public void setImpedance(List<Impedance> impedance) {
        this.impedance = impedance;
    }
}
