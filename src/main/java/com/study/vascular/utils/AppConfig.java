/*
 * Holds fixed settings read once when the class loads: two server addresses from string resources,
 * plus the project code and the debug switch from EnvConfig. App.getAppContext() must already
 * return a context the first time this class is touched, because the fields are set during class
 * loading.
 */
package com.study.vascular.utils;

import com.study.vascular.App;
import com.study.vascular.EnvConfig;
import com.study.vascular.R;

/**
 * 应用配置：Bridge 服务地址、应用后台地址与项目编码，读自设置（字符串资源）
 */
public class AppConfig {

    /** Bridge 服务地址 */
    public static final String SERVER_URL = App.getAppContext().getString(R.string.url_production);

    /** 应用后台地址 */
    public static final String BASE_URL = App.getAppContext().getString(R.string.app_base_url);

    /** 项目编码：也是 BridgeManager2 / ResearchManager2 中项目的键 */
    public static final String PROJECT_CODE = EnvConfig.getProjectCode();

    /**
     * Same value as PROJECT_CODE under another name.
     */
    public static final String projectCode = PROJECT_CODE;

    public static final String projectId = PROJECT_CODE;

    public static final String appVersion = PROJECT_CODE;

    public static boolean isDebugEnv() {
        return EnvConfig.isDebugEnv();
    }

    /**
     * Gives "debug" exactly when EnvConfig reports a debug environment, otherwise "release".
     */
    public static String getBuildType() {
        return isDebugEnv() ? "debug" : "release";
    }
}
