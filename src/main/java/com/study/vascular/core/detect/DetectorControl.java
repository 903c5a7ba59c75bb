package com.study.vascular.core.detect;

public interface DetectorControl {
    void start();

    void stop();

    void setListener(DetectListener2 listener);
}
