/*
 * Static pass-through that hands each Runnable to the shared ThreadManager.INSTANCE executor, with
 * a private constructor so no instances exist.
 */
package com.study.vascular.utils.thread;

import com.study.common.utils.ThreadManager;

/**
 * 后台任务执行
 */
public class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        ThreadManager.INSTANCE.execute(runnable);
    }
}
