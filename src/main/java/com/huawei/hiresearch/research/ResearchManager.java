/*
 * Holds one study project's configuration and the questionnaire, article and schedule providers
 * built from its project code, and exposes the first manager created as a process-wide singleton.
 * init must run once before getInstance, or getInstance throws IllegalStateException from Guava's
 * checkState; a second init call throws the same way. init also registers the new singleton with
 * ResearchManager2, creating that registry first if it does not exist yet, so the same manager can
 * later be looked up there by project code.
 */
package com.huawei.hiresearch.research;

import android.content.Context;

import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.research.config.ResearchConfig;
import com.huawei.hiresearch.research.provider.ArticleProvider;
import com.huawei.hiresearch.research.provider.QuestionnaireProvider;
import com.huawei.hiresearch.research.provider.ScheduleProvider;

import com.google.common.base.Preconditions;

/**
 * 类<code>ResearchManager</code>
 * SDK初始化管理类
 */
public class ResearchManager {
    /**
     * 类名
     */
    public static final String TAG = "ResearchManager";

    /**
     * 静态方法入口
     */
    private static ResearchManager instance;

    /**
     * 环境变量
     */
    private Context applicationContext;

    /**
     * 项目配置信息
     */
    private ResearchConfig researchConfig;

    /**
     * All three providers are created once in the constructor with the same project code and are
     * never replaced.
     */
    private final QuestionnaireProvider questionnaireProvider;

    private final ArticleProvider articleProvider;

    private final ScheduleProvider scheduleProvider;

    /**
     * Constructor.
     *
     */
    ResearchManager(Context context, ResearchConfig researchConfig) {
        this.researchConfig = researchConfig;
        this.applicationContext = context;
        // researchConfig must not be null, because the constructor calls getProjectCode on it once
        // for each provider.
        questionnaireProvider = new QuestionnaireProvider(context, researchConfig.getProjectCode());
        articleProvider = new ArticleProvider(context, researchConfig.getProjectCode());
        scheduleProvider = new ScheduleProvider(context, researchConfig.getProjectCode());
    }

    /**
     * 获取单例对象
     *
     * @return 获取的单例对象
     */
    public static synchronized ResearchManager getInstance() {
        // 检查是否初始化
        Preconditions.checkState(instance != null,
            "HiResearch ResearchManager has not been initialized. Call init(Context) in your Application#onCreate()");
        Logger.d(TAG, "getInstance", "HiResearch ResearchManager has not been initialized. Call init(Context) in your Application#onCreate()");
        return instance;
    }

    /**
     * hiresearch组件的入口方法
     *
     * @param context Application的上下文
     */
    public static void init(Context context, ResearchConfig researchConfig) {
        // 检查入参
        Preconditions.checkNotNull(context);
        // 检查是否已经实例化
        Preconditions.checkState(instance == null, "ResearchManager has already been initialized");
        Logger.d(TAG, "init", "ResearchManager has already been initialized");
        // 初始化实例
        instance = new ResearchManager(context, researchConfig);

        // Runs only after instance has been assigned, so the registry receives the new manager
        // rather than null.
        initResearchManager2(context);
    }
    private static void initResearchManager2(Context context){
        // ResearchManager2.init throws if the registry already exists, so it is called only while
        // getInstance still returns null.
        if(ResearchManager2.getInstance() == null){
            ResearchManager2.init(context);
        }
        // This call resolves to the ResearchManager overload; if the registry already holds an
        // entry for the same project code, that entry stays and this instance is not stored.
        ResearchManager2.getInstance().addStudyProject(instance);
    }

    public ArticleProvider getArticleProvider() {
        return articleProvider;
    }

    public QuestionnaireProvider getQuestionnaireProvider() {
        return questionnaireProvider;
    }

    /**
     * @return Returns the researchConfig.
     */
    public ResearchConfig getResearchConfig() {
        return researchConfig;
    }

    public ScheduleProvider getScheduleProvider() {
        return scheduleProvider;
    }
}
