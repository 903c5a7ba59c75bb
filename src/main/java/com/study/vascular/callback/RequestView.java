/*
 * Loadable view with confirm, cancel and retry hooks for requests.
 */
package com.study.vascular.callback;

public interface RequestView extends LoadableView {

    /**
     * 确认
     */
    void onConfirm();

    /**
     * 取消
     */
    void onCancel();

    /**
     * 重试
     */
    void onRetry();
}
