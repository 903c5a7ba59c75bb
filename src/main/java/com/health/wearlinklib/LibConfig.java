package com.health.wearlinklib;

/**
 * wearlink 库的运行配置
 */
public class LibConfig {
    /**
     * 是否运行在华为运动健康App内(本App不是)
     */
    public static boolean runInHealthApp = false;
}
