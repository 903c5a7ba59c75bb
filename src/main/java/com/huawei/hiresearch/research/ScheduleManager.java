/*
 * Turns schedule strategies fetched through the ResearchManager singleton's schedule provider into
 * TimeTask objects and starts them. init subscribes to the strategies; for each one it cancels any
 * alarm already registered under the strategy's id and request code, builds an ordered list of
 * ScheduleTask windows, attaches the handler from the given ScheduleConfig, and starts the
 * TimeTask either once or as a looper depending on the schedule type. Started tasks go into a
 * static map keyed by strategy id, shared by every instance, which close walks to stop looping
 * tasks and release their Context.
 */
package com.huawei.hiresearch.research;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.huawei.hiresearch.bridge.model.bridge.ScheduleStrategyInfo;
import com.huawei.hiresearch.bridge.model.schedule.ScheduleTask;
import com.huawei.hiresearch.bridge.schedule.TimeTask;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.research.config.ScheduleConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类<code>ScheduleManager</code>
 *  AlarmManager管理
 */
public class ScheduleManager {
    public static final String TAG = "ScheduleManager";

    /**
     * 一个小时的间隔
     */
    private final long delayTime = 1 * 60 * 60 * 1000L;

    /**
     * Matches any single non-digit character; parseInterval deletes every match so that only the
     * number is left.
     */
    private final Pattern pattern = Pattern.compile("[^0-9]");

    private ScheduleConfig config;

    /**
     * Lazily created by getInstance with double-checked locking; volatile makes the fully built
     * object visible to other threads. The constructor is public, so ScheduleManager2 creates
     * separate instances that never pass through this field.
     */
    private static volatile ScheduleManager instance = null;

    private static final Object lockObj = new Object();

    // 用一个map保存所有的TimeTask。key为策略id
    private static Map<String, TimeTask> schedules = new ConcurrentHashMap<String, TimeTask>();

    public ScheduleManager() {
    }

    public static ScheduleManager getInstance() {
        if (instance == null) {
            synchronized (lockObj) {
                if (instance == null) {
                    instance = new ScheduleManager();
                }
            }
        }
        return instance;
    }

    /**
     * The PendingIntent is identified by the strategy id used as the action together with the
     * request code; FLAG_UPDATE_CURRENT reuses a matching PendingIntent if one already exists.
     */
    private PendingIntent getPendingIntent(Context context, String strategyId, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(strategyId);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 取消策略并移除现有的闹钟.
     */
    private void cancelAlarmManager(Context context, String strategyId, int requestCode) {

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction(strategyId);

        // FLAG_NO_CREATE only looks up an existing match and returns null otherwise, so nothing
        // new is registered merely to be cancelled; the cancel then targets the same action and
        // request code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            alarmManager.cancel(getPendingIntent(context, strategyId, requestCode));
        }
    }

    private void cancelTasks(ScheduleStrategyInfo info, Context context) {
        // 取消AlarmManager
        cancelAlarmManager(context, info.getStrategyId(), info.getRequestCode());
    }

    /**
     * Moves a window forward by whole intervals while both its start and end lie in the past,
     * recursing until the end is no longer before now. Example with a one-day interval and now at
     * 10:00: a window of 08:00 to 09:00 yesterday shifts to 08:00 to 09:00 today, still past, then
     * to tomorrow, where it stops. A zero or negative interval leaves the task as it is; the task
     * is changed in place, so the recursive call's return value is not needed.
     */
    private ScheduleTask changeTask(ScheduleTask task, long interval) {
        long current = System.currentTimeMillis();
        if (interval > 0 && task.getStartTime() < current && task.getEndTime() < current) {
            task.setStartTime(task.getStartTime() + interval);
            task.setEndTime(task.getEndTime() + interval);
            changeTask(task, interval);
        }
        return task;
    }

    /**
     * 创建真正的定时任务.
     */
    private List<ScheduleTask> createTasks(ScheduleStrategyInfo info, Context context) {
        List<ScheduleTask> taskList = new ArrayList<ScheduleTask>();
        Logger.d(TAG, "createTasks", "create task,type is :" + info.getScheduleType());
        // Type "0" yields a single window starting now and ending delayTime later; any other type
        // yields one window per entry in getTimes.
        if ("0".equalsIgnoreCase(info.getScheduleType())) {
            // 实时任务，立即执行
            ScheduleTask task = new ScheduleTask();
            task.setActivities(info.getActivities());
            task.setTaskType(info.getScheduleType());
            task.setStartTime(System.currentTimeMillis());
            task.setEndTime(System.currentTimeMillis() + delayTime);
            taskList.add(task);
        } else {
            // 规则型任务
            Logger.d(TAG, "createTasks", "create task,time is :" + info.getTimes());
            for (String time : info.getTimes()) {
                // 常规任务需要有个拉取时间
                ScheduleTask task = new ScheduleTask();
                task.setActivities(info.getActivities());
                task.setTaskType(info.getScheduleType());
                // The window starts at the time DateUtil derives from the entry and ends after the
                // parsed expires duration; an expires value that parseInterval cannot read gives a
                // zero-length window.
                task.setStartTime(DateUtil.getSpecificTime(time));
                task.setEndTime(DateUtil.getSpecificTime(time) + parseInterval(info.getExpires()));
                long interval = parseInterval(info.getInterval());
                task.setInterval(interval);
                // 遍历，如果开始时间小于当前了，就按照间隔顺延
                task = changeTask(task, interval);
                taskList.add(task);
            }
            // 根据开始时间排序
            Collections.sort(taskList, new Comparator<ScheduleTask>() {

                @Override
                public int compare(ScheduleTask o1, ScheduleTask o2) {
                    // Orders windows by ascending start time, so the earliest comes first in the
                    // list handed to the TimeTask.
                    return o1.getStartTime() - o2.getStartTime() >= 0 ? 1 : -1;
                }
            });
        }
        return taskList;
    }

    /**
     * Reads a count and a unit suffix: all non-digits are removed and the remainder parsed as an
     * int, falling back to 0 when nothing is left or it does not fit an int; the last character
     * then picks hours (H), days (D) or months (M). For example "2H" gives 2 × 3,600,000 =
     * 7,200,000 ms and "1D" gives 86,400,000 ms; any other suffix, lowercase ones included, gives
     * 0.
     */
    private long parseInterval(String interval) {
        long intervalms = 0L;
        // 使用正则表达式取出数字
        Matcher matcher = pattern.matcher(interval);
        int intervalt = 0;
        try {
            intervalt = Integer.parseInt(matcher.replaceAll("").trim());
        } catch (NumberFormatException e) {
        }
        if (interval.endsWith("H")) {
            intervalms = intervalt * 60L * 60L * 1000L;
        }
        if (interval.endsWith("D")) {
            intervalms = intervalt * 60L * 60L * 24L * 1000L;
        }

        if (interval.endsWith("M")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // A month is the number of days in the calendar month current at the moment of the
            // call, so "1M" is 30 × 86,400,000 = 2,592,000,000 ms in a 30-day month and 31 days'
            // worth in a 31-day month.
            intervalms = intervalt * (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * 60L * 60L * 24L * 1000L);
        }
        return intervalms;
    }

    /**
     * Requires ResearchManager.init to have run, or ResearchManager.getInstance throws
     * IllegalStateException. The static schedules map is cleared before the subscription delivers
     * any strategies, and because it is static this empties it for every ScheduleManager instance.
     */
    public void init(Context context, ScheduleConfig config) {
        this.config = config;
        this.schedules.clear();
        ResearchManager.getInstance()
            .getScheduleProvider()
            .getScheduleStrategyInfos()
            .subscribe(resp -> {
                List<ScheduleStrategyInfo> scheduleStrategies =
                    resp.getData().getScheduleStrategyList();

                Logger.d(TAG, "init", "get schedule task,size is :" + resp.getData().getTotal());
                // 先取消任务,在更新任务
                for (ScheduleStrategyInfo info : scheduleStrategies) {
                    // Cancelling first drops any alarm still registered under this strategy id and
                    // request code before the new TimeTask is started for it.
                    cancelTasks(info, context);
                    TimeTask task = new TimeTask<>(context, info.getStrategyId(), info.getRequestCode(), info.getScheduleType());
                    // config here is the init argument captured by the lambda, not the field, so a
                    // later setConfig does not change the handler these tasks receive.
                    task.addHandler(config.getTimeHandler());
                    task.setTasks(createTasks(info, context));
                    if ("0".equalsIgnoreCase(info.getScheduleType())) {
                        // 立即执行的就在这里一次执行
                        task.startOnceTask();
                    } else {
                        task.startLooperTask(true);
                    }
                    // A later strategy with the same id replaces the earlier entry in the map.
                    schedules.put(info.getStrategyId(), task);
                    Logger.d(TAG, "init", "create task,id is :" + info.getStrategyId());
                }
            }, e ->
                Logger.e(TAG, "init", "get schedule data failed", e)
            );
    }

    /**
     * Only tasks of type "1" are stopped and closed; tasks of every other type stay in the map
     * untouched. Their Context is cleared in a second pass, after all such loopers have been
     * stopped.
     */
    public void close() {
        // 关闭所有已经启动的循环任务
        for (TimeTask it : schedules.values()) {
            if ("1".equalsIgnoreCase(it.getTaskType())) {
                it.stopLooper();
                it.onColse();
            }
        }
        for (TimeTask it : schedules.values()) {
            if ("1".equalsIgnoreCase(it.getTaskType()) && it.getmContext() != null) {
                it.setmContext(null);
            }
        }
    }

    public ScheduleConfig getConfig() {
        return config;
    }

    public void setConfig(ScheduleConfig config) {
        this.config = config;
    }
}
