// Stand-in for the native ECG filter library (com.example.createecgfilter, a JNI .aar that cannot be had).
package com.example.createecgfilter.bean;

import java.util.List;

/** One 100 ms input chunk: ECG in mV (500 Hz) and the ACC samples of the same time. */
public class EcgRawData {
    private long accTimeStamp;
    private long ecgTimeStamp;
    private List<AccSignal> accData;
    private List<Double> ecgData;

    public void setAccTimeStamp(long accTimeStamp) {
        this.accTimeStamp = accTimeStamp;
    }

    public void setEcgTimeStamp(long ecgTimeStamp) {
        this.ecgTimeStamp = ecgTimeStamp;
    }

    public void setAccData(List<AccSignal> accData) {
        this.accData = accData;
    }

    public void setEcgData(List<Double> ecgData) {
        this.ecgData = ecgData;
    }

    public List<AccSignal> getAccData() {
        return accData;
    }

    public List<Double> getEcgData() {
        return ecgData;
    }
}
