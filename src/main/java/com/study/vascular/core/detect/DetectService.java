package com.study.vascular.core.detect;

import com.study.vascular.persistence.bean.DetectResult;

import java.util.List;

public interface DetectService {
    void setCallback(DetectCallback<DetectResult> callback);

    void setDetectMode(int detectMode);

    void start();

    void stop();

    void release();

    int getProgress();

    int getState();

    List<Double> getPpgSamples();

    List<Double> getEcgSamples();

    List<Double> getAccSamples();

    List<Double> getPulseSamples();
}
