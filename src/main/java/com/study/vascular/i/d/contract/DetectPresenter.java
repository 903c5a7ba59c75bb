/*
 * Abstract presenter for a detection session: set the mode and duration, subscribe a callback for
 * DetectResult values, then start, pause, resume, stop and save.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.core.detect.DetectCallback;
import com.study.vascular.persistence.bean.DetectResult;

public abstract class DetectPresenter extends BasePresenter<DetectView> {
    public abstract void startDetect();

    public abstract void setDetectMode(int mode);

    public abstract void setDuration(int duration);

    /**
     * Results are delivered through this callback rather than through DetectView.
     */
    public abstract void subscribeResult(DetectCallback<DetectResult> callback);

    public abstract void pauseDetect();

    public abstract void resumeDetect();

    public abstract void stopDetect();

    public abstract void saveDetect();
}
