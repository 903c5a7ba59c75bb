/*
 * Gives xLog's size-based strategy its limits: 5 * 1024 * 1024 = 5,242,880 bytes per file and a
 * backup index of up to 3.
 */
package com.study.common.logging;

import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;

/**
 * 日志文件超过5MB时备份，最多保留3个备份
 */
public class LogBackupStrategy extends FileSizeBackupStrategy2 {
    private static final long MAX_FILE_SIZE = 5 * 1024 * 1024L;

    private static final int MAX_BACKUP_INDEX = 3;

    public LogBackupStrategy() {
        super(MAX_FILE_SIZE, MAX_BACKUP_INDEX);
    }
}
