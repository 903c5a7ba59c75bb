/*
 * Loadable view that is also told whether loaded content is empty or present.
 */
package com.study.vascular.callback;

public interface EmptyStateView  extends LoadableView{
    /**
     * 加载完成并为空时
     */
    void onShowEmpty();

    /**
     * 加载完成并有信息时
     */
    void onHideEmpty();
}
