/*
 * BaseView extension adding a refresh hook for views that reload content.
 */
package com.study.vascular.callback;

import com.study.vascular.base.BaseView;

public interface LoadableView extends BaseView {
    /**
     * 刷新
     */
    void onRefresh();
}
