package com.study.vascular.core.detect;

public interface DetectCallback<T> {
    void onStart();

    void onSuccess(int code, T result);

    void onFailure(int code);

    void onFinish();
}
