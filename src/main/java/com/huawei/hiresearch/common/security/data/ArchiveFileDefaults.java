/*
 * Fallback position-write behaviour for archive files: position writing is reported as off, and
 * nothing is written.
 */
package com.huawei.hiresearch.common.security.data;

import java.io.FilterOutputStream;

/**
 * 归档文件默认值
 */
public final class ArchiveFileDefaults {
    public static boolean isPositionWrite(ArchiveFile info) {
        return false;
    }

    public static void writeBytesByPosition(ArchiveFile info, FilterOutputStream dos) {
    }
}
