package com.study.vascular.callback;

/**
 * 可视性回调
 */
public interface VisibilityCallback
{
    /**
     * 显示
     */
    void onShow();

    /**
     * 隐藏
     */
    void onHide();
}
