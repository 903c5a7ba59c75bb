/*
 * Data source that is started, stopped and given a raw-typed DetectListener.
 */
package com.study.vascular.core.detect;

public interface DetectSource {
    void setListener(DetectListener listener);

    void start();

    void stop();

}
