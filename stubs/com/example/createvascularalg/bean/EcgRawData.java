// Stand-in for the native vascular algorithm library (com.example.createvascularalg, a JNI .aar that cannot be had).
package com.example.createvascularalg.bean;

import java.util.List;

/** One 100 ms frame: ACC, PPG (100 Hz) and ECG (500 Hz, raw units of 1/1000 mV), each with its timestamp. */
public class EcgRawData {
    private long accTimeStamp;
    private long ppgTimeStamp;
    private long ecgTimeStamp;
    private List<AccSignal> accSignalS;
    private List<Integer> ppgSignalS;
    private List<Integer> ecgSignalS;
    private int dataFlag;

    public EcgRawData(long accTimeStamp, long ppgTimeStamp, long ecgTimeStamp, List<AccSignal> accSignalS,
                      List<Integer> ppgSignalS, List<Integer> ecgSignalS, int dataFlag) {
        this.accTimeStamp = accTimeStamp;
        this.ppgTimeStamp = ppgTimeStamp;
        this.ecgTimeStamp = ecgTimeStamp;
        this.accSignalS = accSignalS;
        this.ppgSignalS = ppgSignalS;
        this.ecgSignalS = ecgSignalS;
        this.dataFlag = dataFlag;
    }

    public long getPpgTimeStamp() {
        return ppgTimeStamp;
    }

    public long getEcgTimeStamp() {
        return ecgTimeStamp;
    }

    public List<Integer> getPpgSignalS() {
        return ppgSignalS;
    }

    public List<Integer> getEcgSignalS() {
        return ecgSignalS;
    }
}
