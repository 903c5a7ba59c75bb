/*
 * Callback for a detection run: a numeric error with its chunk, or completion.
 */
package com.study.vascular.core.algorithm;

import com.study.vascular.core.detect.RawData;

public interface DetectListener {
    void onError(int errorCode,RawData rawData);
    void onComplete();
}
