package com.study.vascular;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 运行环境配置：Parse 服务的应用ID（项目编码）、客户端key与服务地址，读自设置（字符串资源）
 */
public class EnvConfig {

    public static String getProjectCode() {
        return App.getAppContext().getString(R.string.env_project_code);
    }

    public static String getClientKey() {
        return App.getAppContext().getString(R.string.env_client_key);
    }

    public static String getParseServerUrl() {
        return App.getAppContext().getString(R.string.env_parse_server_url);
    }

    public static boolean isDebugEnv() {
        Context context = App.getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
