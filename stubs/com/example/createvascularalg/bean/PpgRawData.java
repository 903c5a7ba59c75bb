// Stand-in for the native vascular algorithm library (com.example.createvascularalg, a JNI .aar that cannot be had).
package com.example.createvascularalg.bean;

import java.util.List;

/** One 100 ms PPG chunk (100 Hz). */
public class PpgRawData {
    private long ppgTimeStamp;
    private List<Integer> ppgSignalS;

    public void setPpgTimeStamp(long ppgTimeStamp) {
        this.ppgTimeStamp = ppgTimeStamp;
    }

    public void setPpgSignalS(List<Integer> ppgSignalS) {
        this.ppgSignalS = ppgSignalS;
    }

    public List<Integer> getPpgSignalS() {
        return ppgSignalS;
    }
}
