/*
 * Callback that hands a single String of text to its receiver.
 */
package com.study.vascular.callback;

/**
 * 文本回调
 */
public interface TextCallback {
    void onText(String text);
}
