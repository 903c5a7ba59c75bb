/*
 * Abstract contract that connects the update dialog to its host. The host supplies the context,
 * receives errors, starts, backgrounds or cancels a download, launches installation, and is told
 * whether the dialog is showing.
 */
package com.huawei.hiresearch.update;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.update.exceptions.UpdateException;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.proxy.callbacks.DownloadUpdateVersionCallback;

import java.io.File;

public abstract class IUpdateProxy {
    public abstract Context getContext();

    public abstract void onUpdateError(UpdateException exception);

    public abstract void startInstallApk(@NonNull Context context, @NonNull File apkFile, @NonNull UpdateConfig updateConfig, @NonNull DownloadInfo downloadInfo);

    public abstract void startDownload(@NonNull UpdateConfig updateConfig, @NonNull DownloadInfo downloadInfo, DownloadUpdateVersionCallback callback);

    public abstract void backgroundDownload();

    public abstract void cancelDownload();

    /**
     * UpdateDialog passes true on show and attach, and false on dismiss and detach.
     */
    public abstract void setIsShowUpdateDialog(boolean isShowUpdateDialog);

}
