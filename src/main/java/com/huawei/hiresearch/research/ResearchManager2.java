/*
 * Keeps a registry of ResearchManager objects keyed by project code, held in one process-wide
 * instance that init creates. Entries arrive either as ready-made managers or as a ResearchConfig,
 * which is wrapped in a new ResearchManager built with the registry's stored Context. The first
 * entry for a code is kept, later ones with the same code are ignored, and lookups of an unknown
 * code return null. Every read and write of the map happens while synchronized on the registry
 * instance.
 */
package com.huawei.hiresearch.research;

import android.content.Context;

import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.research.config.ResearchConfig;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * 类<code>ResearchManager2</code>
 * SDK初始化管理类
 */
public class ResearchManager2 {
    /**
     * 类名
     */
    public static final String TAG = "ResearchManager2";

    /**
     * 实例
     */
    private static ResearchManager2 instance;

    /**
     * 环境变量
     */
    private final Context applicationContext;

    /**
     * Key is the project code from each manager's ResearchConfig; the HashMap is touched only
     * inside synchronized(this) blocks.
     */
    private final Map<String, ResearchManager> map;

    /**
     * Constructor.
     *
     */
    private ResearchManager2(Context context) {
        this.applicationContext = context;
        map = new HashMap<String, ResearchManager>();
    }

    /**
     * 获取单例对象
     *
     * @return 获取的单例对象
     */
    public static synchronized ResearchManager2 getInstance() {
        // Returns null until init has run; ResearchManager relies on this to decide whether to
        // call init.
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
        Preconditions.checkState(instance == null, "ResearchManager2 has already been initialized");
        Logger.d(TAG, "init", "ResearchManager2 has already been initialized");
        // 初始化实例
        instance = new ResearchManager2(context);
    }

    public final void addStudyProject(ResearchConfig researchConfig) {
        // A null config is ignored rather than rejected.
        if (researchConfig == null) {
            return;
        }
        synchronized (this) {
            if (map.containsKey(researchConfig.getProjectCode())) {
                return;
            }
        }
        // The lock is released before the new manager is built, so the overload called here
        // repeats the duplicate check under the lock and keeps whichever manager was stored first.
        this.addStudyProject(new ResearchManager(applicationContext, researchConfig));
    }

    public final ResearchManager getResearchManager(String projectCode) {
        synchronized (this) {
            // Returns null for a code that was never registered, so callers must check the result.
            if (map.containsKey(projectCode)) {
                return map.get(projectCode);
            }
            return null;
        }
    }

    /**
     * Static lookup by project code: throws IllegalStateException when the registry was never
     * initialized, otherwise returns the registered manager or null.
     */
    public static synchronized ResearchManager getInstance(String configName) {
        // 检查是否初始化
        Preconditions.checkState(instance != null,
                "HiResearch ResearchManager2 has not been initialized. Call init(Context) in your Application#onCreate()");
        Logger.d(TAG, "getInstance", "HiResearch ResearchManager2 has not been initialized. Call init(Context) in your Application#onCreate()");
        return ResearchManager2.getInstance().getResearchManager(configName);

    }

    public final void addStudyProject(ResearchManager studyProject) {
        // 添加一个Manager
        if (studyProject == null) {
            return;
        }
        // The manager's ResearchConfig must be non-null, since its project code is read here
        // before the lock is taken.
        String projectCode = studyProject.getResearchConfig().getProjectCode();
        synchronized (this) {
            if (map.containsKey(projectCode)) {
                return;
            }
            map.put(projectCode, studyProject);
        }
    }
}
