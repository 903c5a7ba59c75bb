/*
 * Plugs into the update library's check callbacks. onCheck compares the server's latest version
 * with the current one and, when an update applies, fills in where to download it. onProcessResult
 * handles the no-update case itself, with a toast and a call to onAfterCheck, which tells the
 * UpdateCallback the check is over.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.model.bean.UpdateVersionCheckResult;
import com.huawei.hiresearch.update.model.bean.VersionInfo;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionCheck;
import com.huawei.hiresearch.update.utils.DownloadUtils;
import com.study.vascular.R;

import java.io.File;

/**
 * 应用的版本校验：与当前版本不同且未被忽略时更新；已是最新版本时提示。
 * isClick 为 true（用户主动要求）时，已忽略的版本也提供更新。
 */
public class UpdateVersionChecker implements IUpdateVersionCheck {
    private final Activity activity;
    private final boolean isClick;
    private final String curVersion;
    private final UpdateCallback updateCallback;

    public UpdateVersionChecker(Activity activity, boolean isClick, String curVersion, UpdateCallback updateCallback) {
        this.activity = activity;
        this.isClick = isClick;
        this.curVersion = curVersion;
        this.updateCallback = updateCallback;
    }

    @Override
    public void onBeforeCheck() {
    }

    @Override
    public void onAfterCheck() {
        // A null callback is allowed; the check then simply ends.
        if (updateCallback != null) {
            updateCallback.onCheckFinished();
        }
    }

    @Override
    public UpdateVersionCheckResult onCheck(VersionInfo versionInfo) {
        UpdateVersionCheckResult result = new UpdateVersionCheckResult();
        String latestVersion = versionInfo == null ? null : versionInfo.getLatestVersion();
        // Versions are compared with equals, not by ordering. For example, "1.2.0" against "1.2.0"
        // gives false, and "1.1.9" against "1.2.0" gives true. A version the user ignored is
        // skipped unless isClick is set.
        boolean hasUpdate = !TextUtils.isEmpty(latestVersion) && !latestVersion.equals(curVersion)
                && (isClick || !DownloadUtils.isIgnoredVersion(activity, latestVersion));
        result.setHasUpdate(hasUpdate);
        if (hasUpdate) {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // Downloads go to the app's external Downloads folder, or to the internal cache
            // directory when the external one is null.
            String cacheDir = (dir != null ? dir : activity.getCacheDir()).getAbsolutePath();
            // versionInfo can't be null here, because hasUpdate needed a non-empty latest version
            // read from it.
            result.setDownloadInfo(new DownloadInfo(versionInfo, cacheDir, versionInfo.getSize()));
        }
        // Called inside onCheck, so the no-update toast and callback happen during the check
        // itself.
        onProcessResult(result);
        return result;
    }

    @Override
    public void onProcessResult(UpdateVersionCheckResult result) {
        if (!result.isHasUpdate()) {
            // 无更新时 UpdateManager 不再回调 onAfterCheck
            ToastUtils.showToastContext(activity, activity.getString(R.string.latest_version));
            onAfterCheck();
        }
    }

    public interface UpdateCallback {
        void onCheckFinished();
    }
}
