/*
 * Closes a stream by delegating to IOUtils.closeQuietly.
 */
package com.huawei.hiresearch.update.utils;

import com.huawei.hiresearch.common.utli.io.IOUtils;

import java.io.Closeable;

/**
 * 关闭流
 */
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void close(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}
