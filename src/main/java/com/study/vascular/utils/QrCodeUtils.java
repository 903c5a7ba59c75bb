/*
 * Decodes a QR code from a Bitmap with ZXing. The pixels become an RGBLuminanceSource, which
 * HybridBinarizer binarizes and QRCodeReader reads.
 */
package com.study.vascular.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.study.common.log.LogUtils;

public class QrCodeUtils {
    /**
     * Returns null for a null bitmap, or when no code is found or it fails checksum or format
     * checks; those cases are logged as warnings.
     */
    public static Result decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds the whole image as packed ARGB ints, width * height of them, copied with a row
        // stride of width.
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width  , height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result=null;
        try {
            result = reader.decode(bitmap1);
        } catch (NotFoundException e) {
            LogUtils.w("ZXingUtils", Log.getStackTraceString(e));
        } catch (ChecksumException e) {
            LogUtils.w("ZXingUtils", Log.getStackTraceString(e));
        } catch (FormatException e) {
            LogUtils.w("ZXingUtils", Log.getStackTraceString(e));
        }
        return result;
    }
}
