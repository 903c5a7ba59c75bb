/*
 * BaseView extension that can show a loading state or a text message.
 */
package com.study.vascular.callback;

import com.study.vascular.base.BaseView;

/**
 * View回调
 */
public interface ViewCallback extends BaseView {
    void showLoading();

    void showMessage(String message);
}
