// Stand-in for the native vascular algorithm library (com.example.createvascularalg, a JNI .aar that cannot be had).
package com.example.createvascularalg.bean;

import java.util.List;

/** One second (10 frames) for the real-time status, with the ECG filter's quality grade of each frame. */
public class InputDataOneSec {
    private List<EcgRawData> rawDataList;
    private List<Integer> ecgQuality;

    public InputDataOneSec(List<EcgRawData> rawDataList, List<Integer> ecgQuality) {
        this.rawDataList = rawDataList;
        this.ecgQuality = ecgQuality;
    }

    public List<EcgRawData> getRawDataList() {
        return rawDataList;
    }

    public List<Integer> getEcgQuality() {
        return ecgQuality;
    }
}
