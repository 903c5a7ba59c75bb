/*
 * Adds onCancel and makes onStart3 an optional no-op.
 */
package com.study.common.contract;

/**
 * 登录回调：在ViewCallback之上加上取消
 */
public interface LoginCallback extends ViewCallback {
    void onCancel();

    @Override
    default void onStart3() {
    }
}
