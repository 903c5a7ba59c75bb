/*
 * Loads, scales, compresses and saves Android bitmaps. It reads them from inline Base64 or over
 * HTTP, resizes by width, shrinks by sample size under a KB limit, downsamples files near 300 px,
 * converts drawables, and saves into the app's external files and the gallery. Instance methods
 * are reached through a lazily created singleton whose context argument is ignored; every other
 * method keeps its state in locals.
 */
package com.huawei.hiresearch.common.utli;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.hiresearch.common.log.Logger;
import com.study.common.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片处理类
 */
public class BitmapUtil {

    /**
     * 日志TAG
     */
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BitmapUtil mBitmapUtil;

    /**
     * The context is not stored, and the constructor is public, so callers can also make their own
     * instances.
     */
    public BitmapUtil(Context context) {
    }

    /**
     * 获取单例
     *
     * @param context context
     * @return BitmapUtil
     */
    public static BitmapUtil getInstance(Context context) {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two racing threads from each creating one.
        if (mBitmapUtil == null) {
            synchronized (BitmapUtil.class) {
                if (mBitmapUtil == null) {
                    mBitmapUtil = new BitmapUtil(context);
                } else {
                    Logger.d(TAG, "getInstance", "mBitmapUtil is not null");
                }
            }
        } else {
            Logger.d(TAG, "getInstance", "mBitmapUtil is not null");
        }
        return mBitmapUtil;
    }

    /**
     * 保存bitmap
     *
     * @param context context
     * @param bitmap bitmap
     * @param path   path
     */
    private void save(Context context, Bitmap bitmap, File path) {
        // Named by the current millisecond, so two saves into one folder within the same
        // millisecond write the same file.
        String name = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(path, name);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // PNG is lossless, so Android ignores the quality value 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            // 写入失败时忽略，仍继续通知相册刷新
        }
        // insertImage adds a copy to the MediaStore and the broadcast asks the media scanner to
        // index the file itself; any failure here is only logged.
        try {
            String absolutePath = imageFile.getCanonicalPath();
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    absolutePath, name, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + absolutePath)));
        } catch (Exception e) {
            Logger.e(TAG, "save", "get image path error.");
        }
    }

    /**
     * 图片保存到系统相册
     *
     * @param context context
     * @param bitmap bitmap
     * @param path   path
     */
    public void saveImageToGallery(Context context, Bitmap bitmap, String path) {
        if (context == null || bitmap == null || path == null) {
            return;
        }
        // The directory is app-specific external storage, and mkdir creates only its last level.
        File appDir = context.getExternalFilesDir(path);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        save(context, bitmap, appDir);
    }

    public Bitmap getBitmap(String imageUrl) {
        // Any string containing "base64" is handled as inline data, decoding the text from its
        // first comma on, without any network access.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("base64")) {
            return Base64Utils.base64ToBitmap(imageUrl.substring(imageUrl.indexOf(",")));
        }
        try {
            // Otherwise the string is fetched as a URL with a 5-second connect timeout; only a 200
            // response is decoded, and every exception, including a malformed or null URL, ends in
            // null.
            URL url = new URL(imageUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按新宽度缩放bitmap
     *
     * @param bitmap bitmap
     * @param newWidth newWidth
     * @return Bitmap
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // One factor scales both axes, so aspect ratio is kept: a 1000x600 bitmap with newWidth
        // 500 gives 0.5 and a 500x300 result, and filter true smooths the resampling.
        float scaleNum = (float) newWidth / width;
        matrix.postScale(scaleNum, scaleNum);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * 图片压缩
     *
     * @param bitmap bitmap
     * @param size   大小上限（KB）
     * @return Bitmap
     */
    public static Bitmap comp(Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }
        // Size is measured as lossless PNG bytes; above size KB, the image is decoded again at a
        // coarser sample size and checked recursively until it fits.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this decode returns no pixels; the flag is cleared at once
        // so the later decode yields a real bitmap.
        Bitmap bitmapIn = BitmapFactory.decodeStream(bais, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int maxSize = size;
        if (baos.toByteArray().length > maxSize * 1024) {
            // 重新压缩图片，使压缩后图片小于设定值.
            // 采样率不足2时按2采样，避免采样率为1时重复压缩得到相同结果
            double scale = Math.sqrt(baos.toByteArray().length / (maxSize * 1024));
            if (scale < 2.0) {
                scale = 2.0;
            }
            // intValue truncates, and the decoder rounds sample sizes down to a power of two, so
            // each pass at least halves both dimensions.
            newOpts.inSampleSize = new Double(scale).intValue();
            ByteArrayInputStream bas = new ByteArrayInputStream(baos.toByteArray());
            bitmapIn = BitmapFactory.decodeStream(bas, null, newOpts);
            // Recursion ends once the encoded size is at or below the limit, or with null if the
            // decoder returns null.
            return comp(bitmapIn, size);
        }
        // Already small enough: the same object is returned, not a copy.
        return bitmap;
    }

    /**
     * 文件压缩
     *
     * @param path  path
     * @param compressFile compressFile
     * @return 压缩后的文件，未压缩时返回源文件
     */
    public static File compress(String path, File compressFile) {
        // Reads only the dimensions first, then decodes at a reduced sample size when both sides
        // exceed 300 px.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读取图片的尺寸和类型信息
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 如果设置为true，解码将返回null（没有位图）,这样可以只获得图片的尺寸
        int height = options.outHeight;
        int width = options.outWidth;
        // 缩放比率
        int outHeight = 300;
        int outWidth = 300;
        if (height > outHeight && width > outWidth) {
            // The smaller ratio is rounded to nearest: 1200x900 gives min(3, 4) = 3, +0.5
            // truncates to 3, and the decoder rounds that down to 2, giving 600x450.
            int inSampleSize = (int) (Math.min((float) height / (float) outHeight, (float) width
                    / (float) outWidth) + 0.5F);
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            Bitmap bmp = BitmapFactory.decodeFile(path, options);
            BufferedOutputStream bos = null;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(compressFile);
                bos = new BufferedOutputStream(fos);
                // JPEG at quality 100; write errors are only printed, and compressFile is still
                // returned.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.write(bmp.getRowBytes() * bmp.getHeight());
                bos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        Logger.d(TAG, "compress", "close bos error:" + e.getMessage());
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Logger.d(TAG, "compress", "close out error:" + e.getMessage());
                    }
                }
            }
            return compressFile;
        }
        // When either side is 300 px or less, or the file could not be read, the source is copied
        // to compressFile but the source file itself is returned.
        File sourceFile = new File(path);
        FileUtils.copyFile(sourceFile, compressFile);
        return sourceFile;
    }

    /**
     * 根据目录获取bitmap
     *
     * @param filePath filePath
     * @return Bitmap
     */
    public static Bitmap decodeBitmapFromFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        // A fixed sample size of 2 halves each dimension, e.g. 4000x3000 decodes to 2000x1500,
        // whatever the image size.
        final int insampleSize = 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = insampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * drawable转Bitmap
     *
     * @param drawable drawable
     * @return Bitmap
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable that holds a bitmap hands back that bitmap directly, without drawing.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables without an intrinsic size, which report -1, are rendered into a 1x1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        // setBounds makes the drawable fill the whole bitmap and leaves those bounds set on the
        // caller's drawable.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

}
