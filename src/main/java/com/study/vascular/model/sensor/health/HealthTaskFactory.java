package com.study.vascular.model.sensor.health;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 获取 健康数据任务执行引擎工厂类.
 *
 */
public class HealthTaskFactory {
    /**
     * Capacity hint only; getTasks adds six tasks and the list grows past it.
     */
    private static final int TASK_NUM = 5;

    // 私有构造，禁止外部类调用
    private HealthTaskFactory() {
    }


    /**
     * Returns only heart-rate and sleep tasks, while getTasks returns all six health tasks. Each
     * call builds new instances.
     */
    public static <T> List<? extends Callable<T>> collectTasks() {
        List tasks = new ArrayList<>(TASK_NUM);
        //you can remove tasks if  data does not need.
        tasks.add(new HeartRateDataTransporter());
        tasks.add(new SleepDataTransporter());
        return tasks;
    }

    /**
     * Each call builds fresh transporters, so lists from separate calls share no task objects.
     */
    public static List<Runnable> getTasks() {
        List<Runnable> tasks = new ArrayList<>(TASK_NUM);
        //you can remove tasks if  data does not need.
        tasks.add(new BlPressureTransporter());
        tasks.add(new BlSugarDataTransporter());
        tasks.add(new HeartRateDataTransporter());
        tasks.add(new SleepDataTransporter());
        tasks.add(new WeightDataTransporter());
        tasks.add(new Spo2DataTransporter());
        return tasks;
    }
}
