/*
 * Reads, downsamples, compresses and writes image files. The decode helpers feed compressTo, which
 * writes a JPEG, while saveToFile writes raw bytes unchanged. File failures come back as null or
 * false rather than as exceptions.
 */
package com.study.vascular.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读取、压缩与保存（头像、就诊照片）
 */
public class BitmapLoader {
    private static final BitmapLoader INSTANCE = new BitmapLoader();
    private static final int MAX_SIDE = 1080;

    public static BitmapLoader getInstance() {
        return INSTANCE;
    }

    public static Bitmap decodeFile(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        // Returns null when the path is empty or the file is missing, before any decoding is
        // tried.
        return TextUtils.isEmpty(path) || !new File(path).exists() ? null : decodeFile(path);
    }

    /**
     * 按最长边不超过MAX_SIDE采样解码
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels. If the file
        // can't be decoded, both are -1, the loop below never runs, and the second decode returns
        // null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving the long side once more still leaves it at or above
        // MAX_SIDE. For example, with a 4000 px side, 4000/2=2000 is at least 1080, so the sample
        // becomes 2. Then 4000/4=1000 is below 1080, so the loop stops and the image decodes at
        // about 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩图片到目标文件，失败返回null
     */
    public File compressTo(String path, File target) {
        Bitmap bitmap = decodeBitmap(path);
        if (bitmap == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            // Writes JPEG at quality 80. The method returns target whenever no IOException is
            // thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return target;
        } catch (IOException e) {
            return null;
        }
    }

    public boolean saveToFile(byte[] data, String path) {
        // Null data or an empty path gives false without touching the disk.
        if (data == null || TextUtils.isEmpty(path)) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
