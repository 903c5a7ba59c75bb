/*
 * Default installer that opens the APK through InstallUtils and reports I/O failures to the
 * failure listener.
 */
package com.huawei.hiresearch.update.proxy.impl;

import android.content.Context;

import com.huawei.hiresearch.common.manager.ResManager;
import com.huawei.hiresearch.update.exceptions.UpdateException;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionFailureListener;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionInstall;
import com.huawei.hiresearch.update.utils.InstallUtils;

import java.io.File;
import java.io.IOException;

/**
 * 默认安装器实现
 *
 */
public final class UpdateVersionInstaller implements IUpdateVersionInstall {
    private IUpdateVersionFailureListener failureListener;

    public UpdateVersionInstaller(IUpdateVersionFailureListener failureListener) {
        this.failureListener = failureListener;
    }

    @Override
    public final boolean onInstall(Context context, File target, DownloadInfo downloadInfo) {
        try {
            InstallUtils.installApk(context, target);
            // true means installApk returned without throwing.
            return true;
        } catch (IOException e) {
            // Only IOException is caught here; it becomes UpdateException code 6100 with its
            // message from ResManager. The method returns false even when no listener is set, and
            // other exceptions propagate to the caller.
            if (failureListener != null) {
                UpdateException updateException = new UpdateException(6100,
                        ResManager.getString(6100), e);
                failureListener.onFailure(updateException);
            }
            return false;
        }
    }
}
