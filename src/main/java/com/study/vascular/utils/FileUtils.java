/*
 * Adds to the shared FileUtils a path builder for new avatar images in an avatar folder under the
 * files directory.
 */
package com.study.vascular.utils;

import com.study.common.utils.Utils;

import java.io.File;

/**
 * 文件工具类：com.study.common.utils.FileUtils加上头像路径
 */
public class FileUtils extends com.study.common.utils.FileUtils {
    private FileUtils() {
    }

    /**
     * 新头像文件的路径(目录已创建)
     */
    public static String getAvatarPath() {
        String dir = getFilesDirPath(Utils.getApp()) + File.separator + "avatar";
        createDirs(dir);
        // The name uses the current millisecond, e.g. IMG_1700000000000.jpg, so two calls in the
        // same millisecond return the same path.
        return dir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
