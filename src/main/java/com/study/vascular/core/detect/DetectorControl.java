/*
 * Start and stop controls for a detector, reporting to a DetectListener2.
 */
package com.study.vascular.core.detect;

public interface DetectorControl {
    void start();

    void stop();

    void setDetectListener(DetectListener2 listener);
}
