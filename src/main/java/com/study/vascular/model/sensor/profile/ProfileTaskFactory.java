/*
 * Builds the task lists for profile data, each holding one new ProfileDataTransporter per call.
 */
package com.study.vascular.model.sensor.profile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 获取profile数据任务执行引擎工厂类.
 *
 */
public class ProfileTaskFactory {

    // 私有构造，禁止外部类调用
    private ProfileTaskFactory() {
    }


    public static <T> List<? extends Callable<T>> collectTasks() {
        // The raw List type lets the transporter be returned as a callable of whatever T the
        // caller picks, with no compile-time check.
        List tasks = new ArrayList<>(1);
        tasks.add(new ProfileDataTransporter());
        return tasks;
    }

    public static List<Runnable> getTasks() {
        // Each call builds a fresh transporter, so two calls never share one instance.
        List<Runnable> tasks = new ArrayList<>(1);
        tasks.add(new ProfileDataTransporter());
        return tasks;
    }
}
