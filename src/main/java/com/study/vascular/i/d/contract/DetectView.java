/*
 * Callbacks for the states of a detection session, plus two ways of passing the sample list with a
 * signal-quality value.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;

import java.util.concurrent.CopyOnWriteArrayList;

public interface DetectView extends BaseView {
    void showDetectStart();

    /**
     * A CopyOnWriteArrayList iterator works on a snapshot, so iterating the samples never throws
     * ConcurrentModificationException.
     */
    void updateSamples(CopyOnWriteArrayList<Double> samples, double signalQuality);

    void onDetectFinished();

    void showCalibrating();

    void appendSample(CopyOnWriteArrayList<Double> samples, double signalQuality);

    void showDetectPaused();

    void showDetectStopped();
}
