/*
 * Holds analytics event and parameter names, and prefixes event names with the build type.
 */
package com.study.vascular.model.statistics;

import com.study.vascular.utils.AppConfig;

public final class AnalyticsType {
    /**
     * 进入首页
     */
    public static final String ENTER_HOME = "ENTER_HOME_PAGE";
    /**
     * 内容浏览
     */
    public static final String VIEW_CONTENT = "VIEW_CONTENT";

    /**
     * 文章id
     */
    public static final String ARTICLE_ID = "ARTICLE_ID";
    /**
     * 文章类型 ：资讯or评论
     */
    public static final String ARTICLE_TYPE = "ARTICLE_TYPE";


    private AnalyticsType() {
    }

    /**
     * 解决事件名前缀：  用于区分RELEASE和DEBUG
     */
    public static String map(String name) {
        // For a build type of DEBUG, map("ENTER_HOME_PAGE") gives "DEBUG_ENTER_HOME_PAGE"; mapping
        // a name twice adds the prefix twice.
        return AppConfig.getBuildType() + "_" + name;
    }

}
