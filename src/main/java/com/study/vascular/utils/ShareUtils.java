/*
 * Shares an image file or a text string through the system chooser, showing a toast and returning
 * instead when the file is missing or the text is empty. Images are passed as a file URI before
 * API 24 and as a content URI from the app's FileProvider from API 24 on.
 */
package com.study.vascular.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.study.common.log.LogUtils;
import com.study.common.utils.ToastUtils;
import com.study.vascular.R;

import java.io.File;

/**
 * 分享工具类
 */
public class ShareUtils {
    private static final String logTag = "x0";
    /**
     * 分享图片方法
     *
     * @param context Context
     * @param file    目标图片文件
     */
    public static void shareImage(Context context, File file) {
        if (file == null || !file.exists()) {
            ToastUtils.showShortToast(context.getString(R.string.UniProtocol_1397));
            return;
        }

        Uri uri;
        String typeName = "image/*";
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            String name = context.getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(context, name, file);
            typeName = context.getContentResolver().getType(uri);
        }
        LogUtils.i(logTag,"type:" + typeName);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra(Intent.EXTRA_STREAM, uri); //添加图片
        intent.setType(typeName);   //设置分享类型为图片
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These grants let the receiving app read the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.UniProtocol_758)));
    }

    /**
     * 分享文字
     *
     * @param context Context
     * @param string  分享文本
     */
    public static void shareText(Context context, String string) {
        if (TextUtils.isEmpty(string)) {
            ToastUtils.showShortToast(context.getString(R.string.UniProtocol_1404));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "选择分享方式");
        intent.putExtra(Intent.EXTRA_TEXT, string);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent,
                context.getString(R.string.UniProtocol_1870)));
    }
}
