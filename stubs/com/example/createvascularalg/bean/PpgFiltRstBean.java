// Stand-in for the native vascular algorithm library (com.example.createvascularalg, a JNI .aar that cannot be had).
package com.example.createvascularalg.bean;

import java.util.List;

/** Filtered PPG of one chunk. */
public class PpgFiltRstBean {
    private List<Double> ppgFiltRes;

    public PpgFiltRstBean(List<Double> ppgFiltRes) {
        this.ppgFiltRes = ppgFiltRes;
    }

    public List<Double> getPpgFiltRes() {
        return ppgFiltRes;
    }
}
