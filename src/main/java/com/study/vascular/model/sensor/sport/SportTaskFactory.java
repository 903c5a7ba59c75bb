package com.study.vascular.model.sensor.sport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 运动数据任务执行引擎工厂类.
 *
 */
public class SportTaskFactory {
    /**
     * Capacity hint only; both methods add four tasks and the list grows past it.
     */
    private static final int TASK_NUM = 2;

    // 私有构造，禁止外部类调用
    private SportTaskFactory() {
    }


    /**
     * Same four sport tasks as getTasks, exposed as Callables. Each call builds new instances.
     */
    public static <T> List<? extends Callable<T>> collectTasks() {
        List tasks = new ArrayList<>(TASK_NUM);
        //you can remove tasks if  data does not need.
        tasks.add(new StepsDataTransporter());
        tasks.add(new RideDataTransporter());
        tasks.add(new RunDataTransporter());
        tasks.add(new SumMotionDataTransporter());
        return tasks;
    }

    /**
     * Each call builds fresh transporters, so lists from separate calls share no task objects.
     */
    public static List<Runnable> getTasks() {
        List<Runnable> tasks = new ArrayList<>(TASK_NUM);
        //you can remove tasks if  data does not need.
        tasks.add(new StepsDataTransporter());
        tasks.add(new RideDataTransporter());
        tasks.add(new RunDataTransporter());
        tasks.add(new SumMotionDataTransporter());
        return tasks;
    }
}
