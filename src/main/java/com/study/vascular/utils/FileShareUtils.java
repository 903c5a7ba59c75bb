/*
 * Sends every regular file in one directory to a chooser as a multi-file share. Each file is
 * turned into a content URI through the app's FileProvider authority.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.study.common.log.LogUtils;
import com.study.common.utils.ToastUtils;
import com.study.vascular.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 分享一个目录下的全部文件（测量原始数据排查用）
 */
public class FileShareUtils {
    private static final String TAG = "FileShareUtils";

    public static void shareDir(Activity activity, String dirPath) {
        // Subdirectories are filtered out. listFiles returns null for a missing or unreadable
        // directory, which is handled like an empty one: a warning is logged and a failure toast
        // is shown.
        File[] files = new File(dirPath).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            LogUtils.w(TAG, "no file in " + dirPath);
            ToastUtils.showShortToast(activity.getString(R.string.share_fail));
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // The authority is the package name plus ".fileprovider". getUriForFile throws if no
            // provider with this authority covers the file's path.
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Grants the receiving app read access to the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_report)));
    }
}
