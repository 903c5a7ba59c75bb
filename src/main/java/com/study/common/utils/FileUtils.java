/*
 * Static helpers over java.io for creating, copying, deleting, writing and reading files. They
 * report failure as false or null instead of throwing IOException.
 */
package com.study.common.utils;

import android.content.Context;

import com.huawei.hiresearch.common.utli.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具类
 */
public class FileUtils {
    protected FileUtils() {
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean createDirs(String dirPath) {
        File dir = new File(dirPath);
        // True when the directory already exists or mkdirs created it; false if a regular file has
        // that path.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 创建文件(及其目录)，失败返回null
     */
    public static File createFile(String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        try {
            // A bare file name has no parent, so no directory is made; an existing file is
            // returned untouched, not truncated.
            if ((parent == null || createDirs(parent.getPath())) && (file.exists() || file.createNewFile())) {
                return file;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    public static boolean copyFile(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // FileOutputStream creates or truncates the target, and its parent directory must
            // already exist.
            out = new FileOutputStream(target);
            IOUtils.copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed in finally, whether the copy succeeded or failed midway.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    public static boolean deleteFile(File file) {
        // A missing file counts as deleted, while a null file returns false.
        return file != null && (!file.exists() || file.delete());
    }

    public static boolean deleteFile(String filePath) {
        return filePath != null && deleteFile(new File(filePath));
    }

    /**
     * 删除目录及其中全部内容
     */
    public static boolean deleteDir(String dirPath) {
        return dirPath != null && deleteDir(new File(dirPath));
    }

    private static boolean deleteDir(File dir) {
        // listFiles gives null for a regular file or an unreadable directory, so a file path falls
        // through to a plain delete.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Results of child deletions are ignored; any leftover child makes the final
                    // delete of dir fail, and that is the returned result.
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return deleteFile(dir);
    }

    public static boolean writeToFile(File file, String content) {
        // Encodes as UTF-8 and overwrites the whole file.
        return writeBytesToFile(content.getBytes(StandardCharsets.UTF_8), file);
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        return writeBytesToFile(bytes, file);
    }

    public static boolean writeBytesToFile(byte[] bytes, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * 读取文件内容，文件超过maxLength字节时返回null
     */
    public static byte[] readBytes(File file, long maxLength) {
        // The size is checked before opening, so a directory, a missing file or one longer than
        // maxLength returns null without reading; an empty file yields an empty array.
        if (file == null || !file.isFile() || file.length() > maxLength) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is presized to the file length so it does not regrow while copying.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            IOUtils.copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
