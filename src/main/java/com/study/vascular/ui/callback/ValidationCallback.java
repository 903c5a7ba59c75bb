/*
 * Reports a validation outcome through one of two callbacks, one for pass and one for fail.
 */
package com.study.vascular.ui.callback;

/**
 * 校验结果回调
 */
public interface ValidationCallback {
    void onValid();

    void onInvalid();
}
