/*
 * Treats storage as usable when getFilesDir returns a writable directory reporting more than 0
 * usable bytes, so even one free byte passes.
 */
package com.study.vascular.utils;

import com.study.common.utils.Utils;

import java.io.File;

/**
 * 存储检查
 */
public class StorageUtils {
    private StorageUtils() {
    }

    /**
     * 应用数据目录可写且有剩余空间
     */
    public static boolean hasDiskPrivilege() {
        File dir = Utils.getApp().getFilesDir();
        return dir != null && dir.canWrite() && dir.getUsableSpace() > 0;
    }
}
