// Stand-in for the native ECG filter library (com.example.createecgfilter, a JNI .aar that cannot be had).
package com.example.createecgfilter.bean;

import java.util.List;

/** Filtered ECG to keep, from EcgFilterAlg.getEcgSaveFilterAlgRst. */
public class EcgSaveDataBean {
    private List<Double> ecgSaveData;

    public EcgSaveDataBean(List<Double> ecgSaveData) {
        this.ecgSaveData = ecgSaveData;
    }

    public List<Double> getEcgSaveData() {
        return ecgSaveData;
    }
}
