/*
 * Drives a list of ScheduleTask time windows with Android alarms. startLooperTask registers a
 * broadcast receiver for the action string, then calls runTasks. runTasks notifies every listener
 * for the first task whose window contains now, moves that window forward by its interval, and
 * arms one exact wakeup alarm for the next start. When the alarm broadcast arrives, the receiver
 * calls runTasks again, so the cycle repeats until stopLooper cancels the alarm and unregisters
 * the receiver. One lazily built PendingIntent is shared by scheduling and cancelling.
 * startOnceTask skips all time checks.
 */
package com.huawei.hiresearch.bridge.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.huawei.hiresearch.bridge.model.schedule.ScheduleTask;
import com.huawei.hiresearch.common.utli.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeTask <T extends ScheduleTask>{

    /**
     * Used both for the receiver's IntentFilter and for the alarm's Intent, so the alarm broadcast
     * reaches this object's receiver.
     */
    String action;
    /**
     * Together with the action, identifies the PendingIntent, so scheduling and cancelling refer
     * to the same alarm.
     */
    private int requestCode;
    private Context context;
    private List<TaskListener> listeners;
    /**
     * List order matters: runTasks walks it in order and picks the next alarm time by list
     * position.
     */
    private List<T> tasks;
    private PendingIntent pendingIntent;
    private String taskType;
    /**
     * Non-null only while registered; the null check in startLooperTask prevents registering the
     * receiver twice.
     */
    private TimeTaskReceiver receiver;

    public TimeTask(Context context, String action, int requestCode, String taskType) {
        this.context = context;
        this.action = action;
        this.requestCode = requestCode;
        this.taskType = taskType;
        this.listeners = new ArrayList<>();
        this.tasks = new ArrayList<>();
    }

    public void addHandler(TaskListener handler) {
        if (handler != null) {
            listeners.add(handler);
        }
    }

    /**
     * Keeps the given list itself. runTasks later rewrites each task's start and end times in
     * place, and onColse clears this same list.
     */
    public void setTasks(List<T> tasks) {
        this.tasks = tasks;
    }

    public String getTaskType() {
        return taskType;
    }

    public Context getmContext() {
        return context;
    }

    public void setmContext(Context context) {
        this.context = context;
    }

    // 立即执行一次全部任务
    public void startOnceTask() {
        // Fires every listener for every task, ignoring the time windows, without shifting times
        // or arming an alarm.
        for (T task : tasks) {
            for (TaskListener taskListener : listeners) {
                taskListener.onTaskDue(task);
            }
        }
    }

    // 注册闹钟广播并开始循环执行
    public void startLooperTask(boolean isScheduleEveryDate) {
        // Registration happens only once, so repeated calls just run runTasks again.
        if (receiver == null) {
            receiver = new TimeTaskReceiver();
            receiver.timeTask = this;
            context.registerReceiver(receiver, new IntentFilter(action));
        }
        runTasks(isScheduleEveryDate);
    }

    public void stopLooper() {
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling needs the same cached PendingIntent that scheduleAlarm used, or the armed
        // alarm would not match.
        alarmManager.cancel(getPendingIntent());
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Leaves the alarm and the receiver in place. A later alarm then runs runTasks over an empty
     * list and arms nothing.
     */
    public void onColse() {
        listeners.clear();
        tasks.clear();
    }


    public  class TimeTaskReceiver extends BroadcastReceiver {
        /**
         * Set by startLooperTask right after construction; onReceive relies on it.
         */
        TimeTask timeTask;

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Receiver","receiver intent,exec looper task:" + "time：" + DateUtil.formatDate(new Date()));

            // Passes false, so alarm-driven runs only fire tasks whose window contains now and
            // never pre-schedule a future one.
            timeTask.runTasks(false);
        }
    }



    // 执行任务
    public void runTasks(boolean isScheduleEveryDate){
        int n = 0;

        for (T task : tasks) {
            n++;
            // 判断当前时间是否在任务周期内，若是则执行任务
            long currentTime = System.currentTimeMillis();

            // Both bounds are inclusive. The method returns after the first task that matches, so
            // at most one task fires per run.
            if (task.getStartTime() <= currentTime && task.getEndTime() >= currentTime) {
                for (TaskListener taskListener : listeners) {
                    taskListener.onTaskDue(task);
                    Log.d("TimeTask","exec task，time：" + new Date(task.getStartTime()));
                }
                // Both ends move by one interval, so the same window recurs one interval later.
                task.setStartTime(task.getStartTime()+task.getInterval());
                task.setEndTime(task.getEndTime()+task.getInterval());

                // 任务队列中只有一个task的时候，下次触发为当前任务+1个interval
                if (tasks.size() == 1){
                    scheduleAlarm(task.getStartTime());
                    Log.d("TimeTask","add future task,start time is " + task.getStartTime()+ " time：" + new Date(task.getStartTime()));

                    return;
                }
                // 当前为最后一个任务时，以第一个任务的开始时间作为下次触发时间
                if (n == tasks.size()){
                    scheduleAlarm(tasks.get(0).getStartTime());
                    Log.d("TimeTask","add future task,start time is " + tasks.get(0).getStartTime()+ " time：" + new Date(task.getStartTime()));

                    return;
                }

                // 将切换到下一个任务周期
                scheduleAlarm(tasks.get(n).getStartTime());
                Log.d("TimeTask","add future task,start time is " + DateUtil.getDateStr(tasks.get(n).getStartTime()));

                return;
            }else {
                if (isScheduleEveryDate){
                    // A task whose window lies wholly in the future is announced through
                    // onTaskScheduled and armed. Past tasks are skipped. If no task matches either
                    // branch, no alarm is set.
                    if (task.getStartTime() > currentTime && task.getEndTime() > currentTime){
                        for (TaskListener taskListener : listeners) {
                            taskListener.onTaskScheduled(task);
                        }
                        Log.d("TimeTask","add future task,time is " + DateUtil.getDateStr(task.getStartTime()));

                        scheduleAlarm(task.getStartTime());
                        return;
                    }
                }
            }
        }
    }
    private void scheduleAlarm(long startTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getPendingIntent();

        // RTC_WAKEUP takes wall-clock milliseconds, matching the System.currentTimeMillis values
        // in the tasks. From API 23, setExactAndAllowWhileIdle fires even in Doze idle mode. From
        // API 19, setExact is needed for exact timing. Before that, set is already exact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
        }
    }
    private PendingIntent getPendingIntent() {
        // Built once; FLAG_UPDATE_CURRENT reuses any existing PendingIntent with the same action
        // and request code.
        if (pendingIntent == null){
            Intent intent = new Intent();
            intent.setAction(this.action);
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }
}
