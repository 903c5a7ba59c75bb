package com.study.vascular.utils;

import com.study.common.utils.ThreadManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 应用的线程池：后台任务共用ThreadManager，磁盘写入按顺序在单线程执行
 */
public class AppExecutors {
    public static final Executor INSTANCE = ThreadManager.INSTANCE;

    public static final Executor io = ThreadManager.INSTANCE;

    public static final Executor TaskExecutor = ThreadManager.INSTANCE;

    public static final Executor diskIo = Executors.newSingleThreadExecutor();

    private AppExecutors() {
    }
}
