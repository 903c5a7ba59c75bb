/*
 * Converts between Base64 text and binary data with Android's Base64 codec, decoding a string into
 * a Bitmap or reading a whole file into one Base64 string.
 */
package com.huawei.hiresearch.common.utli;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Base64工具
 */
public class Base64Utils {
    /**
     * Base64转Bitmap
     *
     * @param base64str String
     * @return Bitmap
     */
    public static Bitmap base64ToBitmap(String base64str) {
        // A malformed Base64 string makes decode throw IllegalArgumentException, and bytes that
        // are not an image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64str, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    /**
     * 编码
     *
     * @param file File
     * @return 编码字符串
     */
    public static String encode(File file) {
        if (file == null) {
            return null;
        }
        String result = "";
        try (FileInputStream inputFile = new FileInputStream(file)) {
            long len = file.length();
            // The buffer is sized to the whole file, so a single read is expected to fill it.
            byte[] buffer = new byte[(int) len];
            int result1 = inputFile.read(buffer);
            // An empty file or a failed read returns "" and not null; null is returned only for a
            // null file, and NO_WRAP keeps the output on one line.
            if (result1 > 0) {
                result = Base64.encodeToString(buffer, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            Log.e("encode", e.getMessage());
        }
        return result;
    }

}
