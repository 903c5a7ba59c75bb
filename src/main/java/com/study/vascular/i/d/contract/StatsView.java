/*
 * Callbacks showing a StatsDetect summary or an empty state.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;
import com.study.vascular.persistence.bean.StatsDetect;

public interface StatsView extends BaseView {
    void showStats(StatsDetect statsDetect);

    void showEmptyStats();
}
