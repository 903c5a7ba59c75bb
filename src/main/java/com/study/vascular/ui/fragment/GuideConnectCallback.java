/*
 * On any device state change, closes the guide dialog and shows the Wear Engine error for the
 * state code, both run on the dialog's activity UI thread. The dialog is held weakly, so nothing
 * happens once it is collected or detached from its activity.
 */
package com.study.vascular.ui.fragment;

import android.app.Activity;

import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.DeviceEventAdapter;
import com.study.vascular.manager.WearEngineErrorDialog;

import java.lang.ref.WeakReference;

/**
 * 引导弹框发起的连接: 连接失败时关闭弹框并提示错误(连接成功由 EventBus 通知)
 */
class GuideConnectCallback extends DeviceEventAdapter {
    private final WeakReference<GuideHealthDialog> dialogRef;

    GuideConnectCallback(GuideHealthDialog dialog) {
        dialogRef = new WeakReference<>(dialog);
    }

    @Override
    public void onDeviceStateChanged(BltDevice device, int stateCode) {
        GuideHealthDialog dialog = dialogRef.get();
        Activity activity = dialog == null ? null : dialog.getActivity();
        if (activity == null) {
            return;
        }
        // dismissAllowingStateLoss does not fail if the activity has already saved its state.
        activity.runOnUiThread(() -> {
            dialog.dismissAllowingStateLoss();
            WearEngineErrorDialog.getInstance().showWearEngineError(activity, stateCode);
        });
    }
}
