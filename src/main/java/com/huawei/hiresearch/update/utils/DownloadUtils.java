/*
 * Helpers around the downloaded apk and the update prompt. They derive the local file from a
 * DownloadInfo and check whether it is complete. They also remember one ignored version in private
 * shared preferences and build the dialog's text, button background and header image.
 */
package com.huawei.hiresearch.update.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.huawei.hiresearch.update.R;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.model.bean.VersionInfo;

import java.io.File;

/**
 * 下载相关工具：安装包文件、忽略的版本、更新弹窗内容
 */
public final class DownloadUtils {
    private static final String PREFS_NAME = "hiresearch_update";
    private static final String KEY_IGNORED_VERSION = "ignored_version";

    private DownloadUtils() {
    }

    /**
     * 由下载地址得到安装包文件名
     */
    public static String getFileName(String downloadUrl) {
        // Keeps the text after the last slash; with no slash, lastIndexOf is -1 and the whole
        // string is used. For ".../pkg/app?v=2" this gives app, then app.apk.
        String name = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // Names that already end in .apk are kept as they are.
        return name.endsWith(".apk") ? name : name + ".apk";
    }

    public static File getApkFile(DownloadInfo info) {
        return new File(info.getCacheDir(), getFileName(info.getVersionInfo().getDownloadUrl()));
    }

    /**
     * 安装包已完整下载：文件存在且大小与版本信息一致
     */
    public static boolean isApkDownloaded(DownloadInfo info) {
        File apkFile = getApkFile(info);
        long size = info.getVersionInfo().getSize();
        // A size of 0 or less counts as not downloaded, and so does a file shorter or longer than
        // the size.
        return apkFile.isFile() && size > 0 && apkFile.length() == size;
    }

    public static boolean isDownloaded(DownloadInfo info) {
        return isApkDownloaded(info);
    }

    public static void saveIgnoredVersion(Context context, String version) {
        // Only one ignored version is stored, so saving another replaces it.
        prefs(context).edit().putString(KEY_IGNORED_VERSION, version).apply();
    }

    public static boolean isIgnoredVersion(Context context, String version) {
        // A null version never matches, even when nothing is stored.
        return version != null && version.equals(prefs(context).getString(KEY_IGNORED_VERSION, null));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 弹窗内容：新版本大小和更新说明
     */
    public static String getUpdateContent(Context context, DownloadInfo info) {
        VersionInfo versionInfo = info.getVersionInfo();
        // The size follows the label in Formatter's short form.
        String content = context.getString(R.string.update_lab_new_version_size)
                + Formatter.formatShortFileSize(context, versionInfo.getSize());
        // The description is added after a blank line, and only when it is non-empty.
        if (!TextUtils.isEmpty(versionInfo.getDescription())) {
            content += "\n\n" + versionInfo.getDescription();
        }
        return content;
    }

    /**
     * 按钮背景：圆角，再由主题色着色
     */
    public static Drawable getBackgroundDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // 4dp is converted to pixels with the screen density; the fill set here is white.
        drawable.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(Color.WHITE);
        return drawable;
    }

    /**
     * 顶部图片，底色用主题色
     */
    public static void loadTopImage(Context context, ImageView imageView, @DrawableRes int resId,
                                    @ColorInt int themeColor, String tag) {
        imageView.setImageResource(resId);
        imageView.setBackgroundColor(themeColor);
        imageView.setTag(tag);
    }
}
