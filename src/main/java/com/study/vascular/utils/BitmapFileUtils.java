/*
 * Builds timestamped output paths in per-type folders under the app's files directory, deletes
 * files or whole folder trees, and writes bitmaps to disk as PNG. getOutputPath names a file and
 * saveBitmapAsPng can then write to it. The folder chosen by the last non-empty type is kept in a
 * static field and reused by later calls.
 */
package com.study.vascular.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.study.common.log.LogUtils;
import com.study.common.utils.CloseUtils;
import com.study.common.utils.FileUtils;
import com.study.vascular.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * bitmap和文件操作工具类
 */
public class BitmapFileUtils {
    /**
     * Folder from the most recent call with a non-empty type; a call with an empty type reuses it.
     */
    private static String cacheDirectory;
    private final static String logTag = "y0";
    /**
     * 根据输入类型，获取相应文件夹下的输出路径
     *
     * @param type 文件类型，同时作为子文件夹名
     * @return 输出路径，未知类型时为空字符串
     */
    public static String getOutputPath(String type) {
        if (!TextUtils.isEmpty(type)) {
            cacheDirectory = FileUtils.getFilesDirPath(App.getAppContext()) + File.separator + type;
        }
        // The folder is created on demand; mkdir makes only the last level, so its parent must
        // already exist.
        File cache = new File(cacheDirectory);
        if (!cache.exists()) {
            cache.mkdir();
        }

        String string = "";
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // Names are precise to the second, so two calls of the same type within one second return
        // the same path.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        if ("MyBitmap".equals(type)) {
            string = cacheDirectory + File.separator
                    + "IMG_" + df.format(date) + ".png";
        } else if ("MyPdf".equals(type)) {
            string = cacheDirectory + File.separator
                    + "PDF_" + df.format(date) + ".pdf";
        } else if ("MySignBitmap".equals(type)) {
            string = cacheDirectory + File.separator
                    + "SIGN_IMG_" + df.format(date) + ".png";
        } else if ("MySignPdf".equals(type)) {
            string = cacheDirectory + File.separator
                    + "SIGN_PDF_" + df.format(date) + ".pdf";
        }else if ("MyQrImage".equals(type)) {
            // The QR image always gets the same fixed name, so each new share image replaces the
            // previous one.
            string = cacheDirectory + File.separator + "share.png";
        }
        // An unknown type still creates its folder but returns an empty string.
        return string;
    }


    /**
     * 删除地址为路径path的文件
     * @param context context
     * @param photo_path 文件或文件夹路径
     */
    public static void deletePath(Context context, String photo_path) {
        if (photo_path.length() > 0) {
            deleteRecursively(new File(photo_path));
        }
    }

    /**
     * Children are deleted before their folder, because File.delete fails on a directory that is
     * not empty.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    public static void saveBitmapAsPng(String path, Bitmap bitmap) {
        // 文件打开后，回收bitmap占用的内存空间
        FileOutputStream fos=null;
        try {
            File mfile=new File(path);
            if(mfile.exists()){
                mfile.delete();
            }
            mfile.createNewFile();
            fos = new FileOutputStream(mfile);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(format, 100, fos);
            fos.flush();
        } catch (IOException e) {
            LogUtils.w(logTag, Log.getStackTraceString(e));
        } finally {
            CloseUtils.closeQuietly(fos);
            // fos is null only if the file could not be opened, and then the bitmap stays usable
            // for the caller; otherwise it is recycled even after a write error.
            if (fos != null) {
                bitmap.recycle();
            }
        }
    }

}
