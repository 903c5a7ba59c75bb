/*
 * Keeps a registry of ScheduleManager objects keyed by ScheduleConfig name, held in one
 * process-wide instance that init creates. Registering a config builds a new ScheduleManager and
 * calls its init with the registry's Context before storing it, so schedules begin loading as soon
 * as the config is added, and ResearchManager must already be initialized. The first manager
 * stored under a name is kept and later ones are ignored; lookups of an unknown name return null.
 */
package com.huawei.hiresearch.research;

import android.content.Context;

import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.research.config.ScheduleConfig;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * 类<code>ScheduleManager2</code>
 * SDK初始化管理类
 */
public class ScheduleManager2 {
    /**
     * 类名
     */
    public static final String TAG = "ScheduleManager2";

    /**
     * 实例
     */
    private static ScheduleManager2 instance;

    /**
     * 环境变量
     */
    private final Context applicationContext;

    /**
     * Key is each manager's ScheduleConfig name; all access happens while synchronized on this
     * registry.
     */
    private final Map<String, ScheduleManager> map;

    /**
     * Constructor.
     *
     */
    private ScheduleManager2(Context context) {
        this.applicationContext = context;
        map = new HashMap<String, ScheduleManager>();
    }

    /**
     * 获取单例对象
     *
     * @return 获取的单例对象
     */
    public static synchronized ScheduleManager2 getInstance() {
        // Null until init has run.
        return instance;
    }

    /**
     * hiresearch组件的入口方法
     *
     * @param context Application的上下文
     */
    public static void init(Context context) {
        // 检查入参
        Preconditions.checkNotNull(context);
        // 检查是否已经实例化
        Preconditions.checkState(instance == null, "ScheduleManager2 has already been initialized");
        Logger.d(TAG, "getInstance", "ScheduleManager2 has already been initialized");
        // 初始化实例
        instance = new ScheduleManager2(context);
    }

    public final void addStudyProject(ScheduleConfig config) {
        if (config == null) {
            return;
        }
        synchronized (this) {
            if (map.containsKey(config.getConfigName())) {
                return;
            }
        }
        ScheduleManager manager = new ScheduleManager();
        // init is called before registration; the overload below then rechecks the name under the
        // lock and stores the manager only if the name is still free.
        manager.init(applicationContext, config);

        this.addStudyProject(manager);
    }

    public final ScheduleManager getScheduleManager(String configName) {
        synchronized (this) {
            if (map.containsKey(configName)) {
                return map.get(configName);
            }
            return null;
        }
    }

    /**
     * Static lookup by config name: throws IllegalStateException if the registry was never
     * initialized, otherwise returns the stored manager or null.
     */
    public static synchronized ScheduleManager getInstance(String configName) {
        // 检查是否初始化
        Preconditions.checkState(instance != null,
                "HiResearch ScheduleManager2 has not been initialized. Call init(Context) in your Application#onCreate()");
        Logger.d(TAG, "getInstance", "HiResearch ScheduleManager2 has not been initialized. Call init(Context) in your Application#onCreate()");
        return ScheduleManager2.getInstance().getScheduleManager(configName);

    }

    public final void addStudyProject(ScheduleManager studyProject) {
        // 添加一个Manager
        if (studyProject == null) {
            return;
        }
        // getConfig must return non-null here; it is set by ScheduleManager.init or setConfig.
        String projectCode = studyProject.getConfig().getConfigName();
        synchronized (this) {

            if (map.containsKey(projectCode)) {
                return;
            }
            map.put(projectCode, studyProject);

        }
    }
}
