/*
 * Wraps UpdateDialog in an androidx DialogFragment. newInstance puts the config and download info
 * into the arguments but keeps the proxy only in a plain field, and onCreateDialog builds the
 * dialog from all three. A fragment the system recreates therefore has a null proxy, and onCreate
 * dismisses it before any dialog is built.
 */
package com.huawei.hiresearch.update;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.hiresearch.update.model.bean.DownloadInfo;

/**
 * 以 DialogFragment 承载的更新弹窗，弹窗本身为 {@link UpdateDialog}
 */
public class UpdateDialogFragment extends DialogFragment {
    /**
     * Also the tag that show(FragmentManager) uses, so the fragment can be found again by it.
     */
    private static final String TAG = "UpdateDialogFragment";
    private static final String KEY_UPDATE_CONFIG = "update_config";
    private static final String KEY_DOWNLOAD_INFO = "download_info";

    /**
     * Set only by newInstance and never written to the arguments or saved state, so it lives only
     * as long as this instance.
     */
    private IUpdateProxy updateProxy;

    public static UpdateDialogFragment newInstance(@NonNull UpdateConfig updateConfig, DownloadInfo downloadInfo,
                                                   @NonNull IUpdateProxy updateProxy) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_UPDATE_CONFIG, updateConfig);
        // downloadInfo carries no @NonNull; a null is stored and comes back as null through the
        // cast in onCreateDialog.
        args.putSerializable(KEY_DOWNLOAD_INFO, downloadInfo);
        fragment.setArguments(args);
        fragment.updateProxy = updateProxy;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (updateProxy == null) {
            // 系统重建（旋转、进程恢复）时更新代理已不在：不再显示
            setShowsDialog(false);
            // setShowsDialog(false) stops DialogFragment from calling onCreateDialog, which would
            // otherwise pass the null proxy to UpdateDialog; the state-loss variant works even
            // after state has been saved.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Throws if the fragment was created without newInstance, since then no arguments were
        // set.
        Bundle args = requireArguments();
        return UpdateDialog.newInstance(args.getParcelable(KEY_UPDATE_CONFIG),
                (DownloadInfo) args.getSerializable(KEY_DOWNLOAD_INFO), updateProxy);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }
}
