/*
 * Singleton Executor that hands every task to one cached thread pool, which starts threads as
 * needed and reuses idle ones.
 */
package com.study.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Executor;

/**
 * 后台任务线程池
 */
public class ThreadManager implements Executor {
    public static final ThreadManager INSTANCE = new ThreadManager();

    /**
     * Alias of INSTANCE; getInstance() returns the same object.
     */
    public static final ThreadManager instance = INSTANCE;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
