/*
 * Both methods pass the closeable straight to IOUtils.closeQuietly, so they behave identically.
 */
package com.study.common.utils;

import com.huawei.hiresearch.common.utli.io.IOUtils;

import java.io.Closeable;

/**
 * 关闭流工具类
 */
public class CloseUtils {
    private CloseUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }

    public static void close(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}
