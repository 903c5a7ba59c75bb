// Stand-in for the native vascular algorithm library (com.example.createvascularalg, a JNI .aar that cannot be had).
package com.example.createvascularalg.bean;

import java.util.List;

/** The whole measurement's raw signals with their start times (written to the input log). */
public class InputDataOneMinBean {
    private long accTimeStamp;
    private long ppgTimeStamp;
    private long ecgTimeStamp;
    private List<Integer> accSignalS;
    private List<Integer> ppgSignalS;
    private List<Integer> ecgSignalS;

    public InputDataOneMinBean(long accTimeStamp, long ppgTimeStamp, long ecgTimeStamp, List<Integer> accSignalS,
                               List<Integer> ppgSignalS, List<Integer> ecgSignalS) {
        this.accTimeStamp = accTimeStamp;
        this.ppgTimeStamp = ppgTimeStamp;
        this.ecgTimeStamp = ecgTimeStamp;
        this.accSignalS = accSignalS;
        this.ppgSignalS = ppgSignalS;
        this.ecgSignalS = ecgSignalS;
    }
}
