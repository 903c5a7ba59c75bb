// Stand-in for the native ECG filter library (com.example.createecgfilter, a JNI .aar that cannot be had).
package com.example.createecgfilter.bean;

import java.util.List;

/** Filtered chunk and its quality grade (0-2 good; 3 flat, 4 overloaded, 5 noisy, 6 motion). */
public class EcgFilterResBuffer {
    private List<Double> ecgFilterRes;
    private int ecgFilterQuality;

    public EcgFilterResBuffer(List<Double> ecgFilterRes, int ecgFilterQuality) {
        this.ecgFilterRes = ecgFilterRes;
        this.ecgFilterQuality = ecgFilterQuality;
    }

    public List<Double> getEcgFilterRes() {
        return ecgFilterRes;
    }

    public int getEcgFilterQuality() {
        return ecgFilterQuality;
    }
}
