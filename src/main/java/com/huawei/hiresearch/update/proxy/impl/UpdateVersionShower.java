/*
 * Shows the update prompt: a fragment-based dialog when a FragmentManager was given, and a
 * standalone dialog otherwise. Both receive the config, download info and proxy.
 */
package com.huawei.hiresearch.update.proxy.impl;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.huawei.hiresearch.update.IUpdateProxy;
import com.huawei.hiresearch.update.UpdateConfig;
import com.huawei.hiresearch.update.UpdateDialog;
import com.huawei.hiresearch.update.UpdateDialogFragment;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionShow;

/**
 * 默认提示器实现
 *
 */
public final class UpdateVersionShower implements IUpdateVersionShow {
    private FragmentManager fragmentManager;

    /**
     * 构造函数
     *
     * @param fragmentManager 用户提示弹窗
     */
    public UpdateVersionShower(@NonNull FragmentManager fragmentManager) {
        // @NonNull is only an annotation, so a null passed here still falls back to UpdateDialog.
        this.fragmentManager = fragmentManager;
    }

    /**
     * 无参构造函数
     */
    public UpdateVersionShower() {
    }

    @Override
    public final void show(UpdateConfig config, DownloadInfo downloadInfo, IUpdateProxy proxy) {
        // The no-argument constructor leaves fragmentManager null, so instances built that way
        // always take the UpdateDialog branch.
        if (fragmentManager != null) {
            // 有 fragmentManager 使用 dialog 展示
            UpdateDialogFragment.newInstance(config, downloadInfo, proxy).show(fragmentManager);
        }  else {
            // 无 fragmentManager 使用系统 dialog 展示
            UpdateDialog.newInstance(config, downloadInfo, proxy).show();
        }
    }
}
