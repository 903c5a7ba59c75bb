/*
 * Abstract presenter that loads statistics for a time range given as two long values.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;

public abstract class StatsPresenter extends BasePresenter<StatsView> {
    public abstract void loadStats(long startTime, long endTime);
}
