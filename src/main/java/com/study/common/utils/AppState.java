/*
 * Holds a process-wide flag, true by default, written through setEnabled and volatile so writes
 * are visible across threads.
 */
package com.study.common.utils;

/**
 * 应用是否可用(退出应用后置为不可用)
 */
public class AppState {
    private static volatile boolean enabled = true;

    private AppState() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
