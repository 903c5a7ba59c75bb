package com.study.vascular.core.detect;

public interface DetectSource {
    void registerListener( DetectListener listener);

    void start();

    void stop();

}
