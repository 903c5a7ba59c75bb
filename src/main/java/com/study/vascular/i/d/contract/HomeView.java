/*
 * Home screen callbacks for loading, showing a tab by index and refresh completion.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;

public interface HomeView extends BaseView {
    void showLoading();

    void showTab(int index);

    void onRefreshDone();
}
