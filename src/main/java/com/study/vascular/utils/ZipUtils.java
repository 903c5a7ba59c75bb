/*
 * Copies files into a temporary folder and packs them into zip archives. compressAsync runs the
 * whole flow as one task on ThreadManager.INSTANCE: an optional flush, copyFilesToTemp, then
 * zipFiles. It deletes the temporary folder afterwards, deletes the archive when zipping fails,
 * and reports through CompressCallback. zipWithCallback is a separate path that zips files and
 * directories, recursing through addFileToZip, and reports through the same callback instead of a
 * return value.
 */
package com.study.vascular.utils;

import android.util.Log;

import com.study.common.log.LogUtils;
import com.study.common.utils.FileUtils;
import com.study.common.utils.ThreadManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private final static String TAG = "q" + "1";

    /**
     * 拷贝文件到临时目录
     */
    public static boolean copyFilesToTemp(File[] files, String tempFolderPath, List<String> newFilePaths) {
        if (files == null) {
            LogUtils.w(TAG, "files参数为空");
            return false;
        }
        if (tempFolderPath == null) {
            LogUtils.w(TAG, "tempFolderPath参数为空");
            return false;
        }
        if (newFilePaths == null) {
            LogUtils.w(TAG, "newFilePaths参数为空");
            return false;
        }
        //创建临时文件夹
        if (!FileUtils.createDirs(tempFolderPath)) {
            LogUtils.w(TAG, "创建临时目录失败，path:" + tempFolderPath);
            return false;
        }
        //拷贝文件到临时文件夹
        for (File file : files) {
            String fileName = file.getName();
            File newFile = new File(tempFolderPath + File.separator + fileName);
            if (!FileUtils.copyFile(file, newFile)) {
                LogUtils.w(TAG, "拷贝文件失败");
                return false;
            }
            try {
                newFilePaths.add(newFile.getCanonicalPath());
            } catch (IOException e) {
                LogUtils.i(TAG,""+e.getMessage());
            }
        }
        return true;
    }

    /**
     * files and compressCallback must be non-null, because files.length is read and the callback
     * is invoked without checks; flushCallback is optional. Both callbacks run on whichever thread
     * ThreadManager gives the task.
     */
    public static void compressAsync(final File[] files, final String tempFolderPath, final String zipFolderPath, final FlushCallback flushCallback, final CompressCallback compressCallback) {
        LogUtils.i(TAG, "开始压缩文件");
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (flushCallback != null) {
                    flushCallback.flush();
                }

                // Receives the canonical paths of the copies; zipping reads these, not the
                // originals.
                final List<String> newFilePaths = new ArrayList<>(files.length);
                //拷贝文件到临时文件夹
                if (copyFilesToTemp(files, tempFolderPath, newFilePaths)) {
                    if (zipFiles(newFilePaths, zipFolderPath)) {
                        FileUtils.deleteDir(tempFolderPath);
                        LogUtils.i(TAG, "压缩文件结束");
                        compressCallback.onSuccess();
                    } else {
                        // A failed zip may leave a partial archive, so it is deleted along with
                        // the temporary folder before onFailure.
                        FileUtils.deleteDir(tempFolderPath);
                        File file = new File(zipFolderPath);
                        if (file.exists()) {
                            FileUtils.deleteFile(file);
                        }
                        compressCallback.onFailure();
                    }
                } else {
                    //拷贝文件失败时，删除临时文件夹
                    FileUtils.deleteDir(tempFolderPath);
                    compressCallback.onFailure();
                }
            }
        };
        ThreadManager.INSTANCE.execute(run);
    }

    public interface CompressCallback {
        void onSuccess();

        void onFailure();
    }

    public interface FlushCallback {
        void flush();
    }


    /**
     * Top-level files are entered by file name alone. A top-level directory adds its children
     * without its own name as prefix, so subfolders appear as "child/...". A directory that cannot
     * be listed is skipped unless it is the last item, which ends with onFailure. Each failure
     * path calls onFailure once and returns, and the finally block closes the stream.
     */
    public static void zipWithCallback(List<String> files, String saveFile, ZipUtils.CompressCallback callback) {
        ZipOutputStream zos = null;
        try {
            File zipFile = new File(saveFile);
            //通过ZipOutputStream创建待压缩的压缩文件
            zos = new ZipOutputStream(new FileOutputStream(zipFile));

            //循环将文件列表中的文件打包
            for (int i = 0, size = files.size(); i < size; i++) {
                File file = new File(files.get(i));
                if (file.isFile()) {
                    if (!addFileToZip(zos, file, "")) {
                        callback.onFailure();
                        return;
                    }
                } else {
                    File[] childFiles = file.listFiles();
                    if (childFiles == null) {
                        if (i == size - 1) {
                            callback.onFailure();
                            return;
                        }
                        continue;
                    }

                    for (int j = 0; j < childFiles.length; j++) {
                        if (!addFileToZip(zos, childFiles[j], "")) {
                            callback.onFailure();
                            return;
                        }
                    }
                }
            }
            // Closing before onSuccess finishes the archive; setting zos to null keeps the finally
            // block from closing it again.
            zos.close();
            zos = null;
            callback.onSuccess();
        } catch (IOException e) {
            LogUtils.i(TAG, "文件压缩失败");
            callback.onFailure();
        } finally {
            //关闭流
            try {
                if (null != zos) {
                    zos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Writes each source path as one entry, read in 128 KB chunks, and returns false after logging
     * any IOException. The finally block closes the last input and both output streams. A partial
     * archive stays on disk for the caller to delete, as compressAsync does.
     */
    public static boolean zipFiles(List<String> srcFiles, String saveFile) {
        byte[] buffer = new byte[128 * 1024];
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        try {
            dest = new FileOutputStream(saveFile);
            out = new ZipOutputStream(new BufferedOutputStream(dest));

            for (String filePath : srcFiles) {
                FileInputStream fi = new FileInputStream(filePath);
                origin = new BufferedInputStream(fi, buffer.length);

                // Entry names are the string from UuidUtils.generateUuid() followed by the text
                // after the last "/"; a path with no "/" keeps its whole text.
                String fileName = UuidUtils.generateUuid();
                fileName += filePath.substring(filePath.lastIndexOf("/") + 1);
                ZipEntry zipEntry = new ZipEntry(fileName);

                out.putNextEntry(zipEntry);
                int count;
                while ((count = origin.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, count);
                }
                origin.close();
            }
            return true;
        } catch (IOException e) {
            LogUtils.w(TAG, "压缩文件失败，error:" + e.getMessage() + "," + Log.getStackTraceString(e));
            return false;
        } finally {
            if (null != origin) {
                try {
                    origin.close();
                } catch (IOException e1) {
                    LogUtils.w(TAG, "关闭origin失败，error:" + e1.getMessage() + "," + Log.getStackTraceString(e1));
                }
            }
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e1) {
                    LogUtils.w(TAG, "关闭out失败，error:" + e1.getMessage() + "," + Log.getStackTraceString(e1));
                }
            }
            if (null != dest) {
                try {
                    dest.close();
                } catch (IOException e1) {
                    LogUtils.w(TAG, "关闭dest失败，error:" + e1.getMessage() + "," + Log.getStackTraceString(e1));
                }
            }
        }
    }

    /**
     * 将文件或目录（递归）写入zip，条目名以rootPath为前缀
     *
     * @param zos       ZipOutputStream
     * @param resFile   要压缩的文件或目录
     * @param rootPath  zip内的路径前缀
     * @return 文件写入失败时返回false
     */
    private static boolean addFileToZip(ZipOutputStream zos, File resFile, String rootPath) throws IOException {
        FileInputStream fis = null;
        try {
            if (resFile.isDirectory()) {
                final File fileList[] = resFile.listFiles();
                if (fileList == null) {
                    return false;
                }
                for (int i = 0; i < fileList.length; i++) {
                    // Each child gets this directory's name plus "/" added to the prefix, so
                    // a/b/c.txt under root "" becomes "a/b/c.txt". This call returns true whatever
                    // the children return, so only an unlistable directory makes it false.
                    addFileToZip(zos, fileList[i], rootPath + resFile.getName() + "/");
                }
            } else {
                int size = 4096;
                byte[] buf = new byte[size];
                fis = new FileInputStream(resFile);
                // closeEntry after the copy ends this entry before the next putNextEntry. An
                // IOException is printed and turned into false, and fis is closed in finally.
                zos.putNextEntry(new ZipEntry(rootPath + resFile.getName()));
                int len = 0;
                while ((len = fis.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                //释放
                zos.closeEntry();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
