/*
 * Shows one device's name and icon in a dialog sheet anchored to the bottom of the screen, with a
 * connect and a cancel button. The device comes only through the constructor, so a dialog the
 * system recreates with the no-argument constructor has none; onCreate then dismisses it, and
 * onCreateView and onStart return early. Connect hands the device and a callback holding this
 * dialog to the DevicesManager singleton.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.study.vascular.R;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.manager.DeviceResources;
import com.study.vascular.guide.DeviceModelMapper;
import com.study.vascular.utils.DimenUtils;

public class GuideHealthDialog extends DialogFragment {

    /**
     * Set only by the one-argument constructor and not kept in the fragment's arguments, so it is
     * null after recreation.
     */
    private BltDevice device;
    private View contentView;
    private Window window;

    /**
     * Used by the framework when it recreates the fragment; leaves device null.
     */
    public GuideHealthDialog() {
    }

    public GuideHealthDialog(BltDevice device) {
        this.device = device;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            // 系统重建（旋转、进程恢复）的对话框没有设备：不再显示
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Maps the device to a model index first, then maps that index to its small image resource.
     */
    private int getDeviceIconRes(BltDevice device) {
        int modelIndex = DeviceModelMapper.getDeviceModelIndex(device);
        return DeviceResources.getSmallImageResId(modelIndex);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (device == null) {
            // No view is built for a dialog that onCreate is already dismissing.
            return null;
        }
        // 隐藏标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(R.layout.dialog_fragment_bound_new, container);

        TextView device_name = contentView.findViewById(R.id.device_name);
        device_name.setText(device.getDeviceName());

        // 设置设备图标
        ImageView img_device_ic = contentView.findViewById(R.id.img_device_ic);
        img_device_ic.setImageResource(getDeviceIconRes(device));

        // 设置连接
        TextView connect = contentView.findViewById(R.id.btn_connect);
        connect.setOnClickListener(v -> {
            // The callback gets this dialog along with the connect request.
            DevicesManager.getInstance().connect2(device, new GuideConnectCallback(this));
        });

        // 取消按钮
        TextView cancel = contentView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> this.dismiss());

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (device == null) {
            // Skips window styling for a dialog without a device.
            return;
        }

        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // For example, a 1080 px wide screen at density 3 gives 1080 − 24 = 1056 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels -
                DimenUtils.intDp2px(8);
        window.setAttributes(layoutParams);
    }
}
