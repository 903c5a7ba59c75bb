/*
 * Detection service contract: subscribe a DetectResult callback, start, stop and release it, react
 * to disconnects, and read progress, counts and sample lists.
 */
package com.study.vascular.core.detect;

import com.study.vascular.persistence.bean.DetectResult;

import java.util.List;

public interface DetectService {
    void subscribe(DetectCallback<DetectResult> callback);

    void startDetect();

    void stopDetect();

    void onDisconnect(int errorCode);

    void release();

    int getProgress();

    int getDataCount();

    List<Double> getPpgSamples();

    List<Double> getEcgSamples();

    List<Double> getEcgValues();

    List<Double> getPpgValues();
}
