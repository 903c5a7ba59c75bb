/*
 * Coordinates a periodic sensor sync. start() checks a persisted timestamp, and if more than half
 * a day has passed it starts a background thread. That thread runs the health and sport collection
 * tasks on a temporary thread pool, gathers their non-null results and hands them to
 * SensorUploader2 for one combined upload. The singleton lives in a lazily loaded holder class.
 * init() configures the sensor SDK with a default config, and requestAuth() launches an account
 * sign-in that requests sport and heart-health/sleep read scopes.
 */
package com.study.vascular.model.sensor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hiresearch.sensor.SensorManager;
import com.huawei.hiresearch.sensor.config.SensorConfig;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.study.common.log.LogUtils;
import com.study.vascular.model.sensor.health.HealthTaskFactory;
import com.study.vascular.model.sensor.profile.ProfileTaskFactory;
import com.study.vascular.model.sensor.sport.SportTaskFactory;
import com.study.vascular.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sensor同步：入口类
 */
public class SensorSyncManager {
    private static final String TAG = "SensorSyncManager";
    /**
     * Twelve hours in milliseconds (12 × 3,600,000). It is the minimum gap between syncs here, and
     * SensorTransporter uses it to shift query windows back.
     */
    static final long HALF_DAY = 43200000L;
    /**
     * Only an initial capacity for the task lists; the pool size comes from the actual task count.
     */
    private static final int TASK_COUNT = 12;

    /**
     * SharedPreferences key for the wall-clock time of the last triggered sync.
     */
    private static final String KEY_SENSOR_SYNC = "sensor_sync_time";

    /**
     * The nested class is loaded on the first getInstance() call, so the class loader creates the
     * instance lazily and only once.
     */
    private static class Holder {
        private static final SensorSyncManager INSTANCE = new SensorSyncManager();
    }

    public static SensorSyncManager getInstance() {
        return Holder.INSTANCE;
    }

    public static void init(Context context) {
        SensorManager.init(context, new SensorConfig());
    }

    /**
     * Builds HMS account auth params with the two read scopes and opens the sign-in screen; the
     * outcome returns to the activity's onActivityResult under request code 1003.
     */
    public static void requestAuth(Activity activity) {
        LogUtils.i(TAG, "Sensor授权");
        List<Scope> scopeList = new ArrayList<>();
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/sport.read"));
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/hearthealthsleep.read"));
        HuaweiIdAuthService huaweiIdAuthService = HuaweiIdAuthManager.getService(activity,
                new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setScopeList(scopeList).createParams());
        Intent intent = huaweiIdAuthService.getSignInIntent();
        activity.startActivityForResult(intent, 1003);
    }

    private SensorSyncManager() {
        // 私有默认构造
    }

    /**
     * Core size equals the task count, so each submitted task gets its own new thread. Max is one
     * more, and the bounded queue holds size+1 entries; for example, 5 tasks give core 5, max 6
     * and queue capacity 6. Threads run one step above minimum priority, and idle threads beyond
     * core exit after 5 seconds.
     */
    private static ThreadPoolExecutor createThreadPool(int size) {
        int maxNum = size + 1;
        // 队列容量大小固定为线程池数量大小
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(maxNum);
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                LogUtils.i(TAG, "创建线程");
                Thread thread = new Thread(runnable);
                thread.setPriority(Thread.MIN_PRIORITY + 1);
                return thread;
            }
        };

        return new ThreadPoolExecutor(size, maxNum, 5, TimeUnit.SECONDS, queue, factory);
    }

    /**
     * A missing key reads as -1 and allows a sync. Otherwise, a last sync 13 h ago gives
     * 46,800,000 ms > 43,200,000 and returns true, while 11 h ago returns false.
     */
    private boolean shouldStart() {
        long time = SpUtils.getLong(KEY_SENSOR_SYNC, -1);
        LogUtils.i(TAG, "time:" + time);
        if (time < 0) {
            return true;
        }

        if (System.currentTimeMillis() - time > HALF_DAY) {
            LogUtils.i(TAG, "满足12小时");
            return true;
        }

        LogUtils.i(TAG, "距离上次同步不足12小时");
        return false;
    }

    private void startAll() {
        List<Runnable> tasks = new ArrayList<>(TASK_COUNT);
        tasks.addAll(ProfileTaskFactory.getTasks());
        tasks.addAll(HealthTaskFactory.getTasks());
        tasks.addAll(SportTaskFactory.getTasks());

        int size = tasks.size();

        // Letting core threads time out and calling shutdown() after submitting means the queued
        // tasks still finish, no new ones are accepted, and the idle threads exit.
        ThreadPoolExecutor threadPool = createThreadPool(size);
        // 允许包含核心线程在内的空闲线程超时
        threadPool.allowCoreThreadTimeOut(true);
        exeTasks(threadPool, tasks);
        threadPool.shutdown();
    }

    private void exeTasks(ThreadPoolExecutor threadPool, List<Runnable> tasks) {
        for (Runnable task : tasks) {
            threadPool.execute(task);
        }
    }

    /**
     * invokeAll blocks until every Callable has finished, and each SensorTransporter.call() in
     * turn blocks until its query reports. Tasks that found no data return null and are dropped.
     * If a task threw, future.get() throws ExecutionException, which aborts the loop and discards
     * every result.
     */
    private List<Result> obtainTaskResults() throws InterruptedException, ExecutionException {
        List<Callable<Result>> tasks = new ArrayList<>(TASK_COUNT);

        tasks.addAll(HealthTaskFactory.collectTasks());
        tasks.addAll(SportTaskFactory.collectTasks());
        int size = tasks.size();
        ThreadPoolExecutor threadPool = createThreadPool(size);

        LogUtils.i(TAG, "等待数据获取任务完成...");
        // 阻塞等待任务都执行完毕
        List<Future<Result>> futures = threadPool.invokeAll(tasks);
        LogUtils.i(TAG, "数据获取任务全部结束");

        List<Result> results = new ArrayList<>(size);

        for (Future<Result> future : futures) {
            Result result = future.get();
            if (result != null) {
                results.add(result);
            }
        }

        LogUtils.w(TAG, "最终有 " + results.size() + " 种数据成功获取到。");
        return results;
    }

    /**
     * Collection and upload run on a plain new thread because obtainTaskResults blocks. Exceptions
     * are only logged, so a failed collection uploads nothing while start() still stores the
     * timestamp.
     */
    private void doStart() {
        new Thread(() -> {
            try {
                List<Result> results = obtainTaskResults();
                SensorUploader2 uploader = new SensorUploader2(results);
                uploader.upload();
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "线程被中断 " + Log.getStackTraceString(e));
            } catch (ExecutionException e) {
                LogUtils.e(TAG, "线程运行时异常 " + Log.getStackTraceString(e));
            }
        }).start();
    }

    /**
     * The timestamp is written right after the thread is launched, so the 12-hour gate counts from
     * this attempt, not from a successful upload.
     */
    public void start() {
        if (!shouldStart()) {
            return;
        }

        LogUtils.i(TAG, "触发Sensor同步");
        doStart();
        // 标识避免短时间内重复获取
        SpUtils.putLong(KEY_SENSOR_SYNC, System.currentTimeMillis());
    }
}
