/*
 * Callback contract that reports when view work starts, fails with a Throwable, and finishes.
 */
package com.study.common.contract;

public interface ViewCallback {

    void onStart3();

    void onFailure(Throwable throwable);

    void onFinish();
}
