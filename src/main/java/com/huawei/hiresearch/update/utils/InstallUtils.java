/*
 * Builds and launches the system installer intent for a downloaded apk.
 */
package com.huawei.hiresearch.update.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 安装 apk
 */
public final class InstallUtils {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private InstallUtils() {
    }

    public static void installApk(Context context, File apkFile) throws IOException {
        // A missing file or a directory fails early with FileNotFoundException instead of reaching
        // the installer.
        if (!apkFile.isFile()) {
            throw new FileNotFoundException(apkFile.getPath());
        }
        context.startActivity(getInstallIntent(context, apkFile));
    }

    /**
     * 安装界面的 Intent；Android N 起经 FileProvider 授权读取
     */
    public static Intent getInstallIntent(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared in the manifest; from Android N, file URIs cannot be handed to other apps.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, APK_TYPE);
        // Needed because the context may not be an Activity, as with a notification PendingIntent
        // or an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
