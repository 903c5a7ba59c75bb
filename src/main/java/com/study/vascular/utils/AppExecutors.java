/*
 * Shared executors. io and TaskExecutor are the same ThreadManager pool. INSTANCE and diskIo are
 * two separate single-thread executors, and each runs its tasks one at a time in submission order.
 */
package com.study.vascular.utils;

import com.study.common.utils.ThreadManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 应用的线程池：后台任务共用ThreadManager；测量数据包（INSTANCE）与磁盘写入各自按顺序在单线程执行
 */
public class AppExecutors {
    public static final Executor INSTANCE = Executors.newSingleThreadExecutor();

    public static final Executor io = ThreadManager.INSTANCE;

    public static final Executor TaskExecutor = ThreadManager.INSTANCE;

    public static final Executor diskIo = Executors.newSingleThreadExecutor();

    private AppExecutors() {
    }
}
