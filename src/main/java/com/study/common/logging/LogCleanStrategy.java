/*
 * Gives xLog's last-modified cleaner a maximum age of 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms.
 */
package com.study.common.logging;

import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

/**
 * 清理7天前的日志文件
 */
public class LogCleanStrategy extends FileLastModifiedCleanStrategy {
    private static final long MAX_TIME_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    public LogCleanStrategy() {
        super(MAX_TIME_MILLIS);
    }
}
