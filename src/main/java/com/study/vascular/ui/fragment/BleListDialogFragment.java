/*
 * Shows a bottom-anchored dialog listing Bluetooth devices from a scan that runs elsewhere. The
 * host feeds results in through addDevice, ends the scan with onScanComplete, and gets device
 * picks and rescan requests through OnDialogClickListener. onCreateView binds the views and builds
 * the adapter over the datas list, so addDevice does nothing until the view exists. The spinning
 * icon starts in onStart while scanOnStart is true and stops when the scan completes or the view
 * is destroyed. Tapping a device dismisses the dialog and reports the device if Bluetooth is on;
 * otherwise it asks the system to turn Bluetooth on.
 */
package com.study.vascular.ui.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.ui.adapter.BluetoothDeviceAdapter;
import com.study.vascular.utils.BluetoothUtils;
import com.study.vascular.utils.DimenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BleListDialogFragment extends DialogFragment {

    private static final String TAG = "BleListDialogFragment";


    private RecyclerView recyclerView;
    private TextView tvTitle;
    private ImageView ivScanning;
    private BluetoothDeviceAdapter adapter;
    //设备列表
    private List<BltDevice> datas;
    private OnDialogClickListener deviceSelectListener;

    /**
     * Cleared by onScanComplete so that a later onStart, such as when the dialog comes back to the
     * foreground, does not restart the animation after the scan has ended.
     */
    private boolean scanOnStart = true;

    private void initAdapter() {

        // The adapter is built over this same list, so every add and sort done on datas is what
        // the list shows; assigning a new list here later would cut it off from the adapter.
        datas = new ArrayList<>(0);

        adapter = new BluetoothDeviceAdapter(this.getContext(), datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(position -> {
            LogUtils.i(TAG, "pairDevice->onclick");
            // deviceSelectListener is used without a null check, so setOnDialogClickListener must
            // be called before the user can tap a device.
            if (BluetoothUtils.isBluetoothEnabled()) {
                dismiss();
                deviceSelectListener.onDeviceSelected(datas.get(position));
            } else {
                //蓝牙未开启 去开启蓝牙
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 10002 pairs this request with the check in onActivityResult; the
                // tapped device is not remembered, so the user has to tap it again once Bluetooth
                // is on.
                startActivityForResult(intent, 10002);
            }
        });
    }

    public interface OnDialogClickListener {

        void onRescan(int type);

        void onDeviceSelected(BltDevice device);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only logs the result; the list and the scan state stay as they were.
        if (requestCode == 10002) {
            if (BluetoothUtils.getBluetoothState() == 2001) {
                LogUtils.i(TAG, "蓝牙打开成功");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onScanProgress(int percent) {
    }

    private void setTitleRes(int resId) {
        if (tvTitle != null) {
            tvTitle.setText(resId);
        }
    }

    /**
     * Collections.sort is stable, and names are only tested for emptiness, never compared, so
     * named devices move ahead while each group keeps arrival order: [unnamed A, named B, unnamed
     * C] becomes [B, A, C].
     */
    private void sortDevices() {
        // 有名字的设备排在前面
        Collections.sort(datas, (bltDevice1, bltDevice2) -> {
            String ln = bltDevice1.getDeviceName();
            String rn = bltDevice2.getDeviceName();
            if (TextUtils.isEmpty(ln) && !TextUtils.isEmpty(rn)) {
                return 1;
            } else if (!TextUtils.isEmpty(ln) && TextUtils.isEmpty(rn)) {
                return -1;
            } else {
                return 0;
            }
        });
    }

    public void onScanComplete() {
        stopScanAnimation();
        scanOnStart = false;
        // datas is still null if the view was never created, and then the no-device title is
        // chosen.
        if (datas == null || datas.size() == 0) {
            setTitleRes(R.string.scan_complete_no_device);
        } else {
            setTitleRes(R.string.scan_complete_have_device);
        }
    }

    public void addDevice(BltDevice device) {
        if (adapter != null) {
            // A named device may belong anywhere before the unnamed ones, so the list is re-sorted
            // and fully refreshed; an unnamed device always goes at the end, so one insert at the
            // old size is enough (4 items, notifyItemInserted(4)).
            if (!TextUtils.isEmpty(device.getDeviceName())) {
                 datas.add(device);
                // 有名字 添加到集合，重新排序，更新整个列表
                sortDevices();
                adapter.notifyDataSetChanged();
            } else {
                int itemCount = datas.size();
                datas.add(device);
                // 没有名字 只需要添加到底部，更新后面的数据
                adapter.notifyItemInserted(itemCount);
            }
        }
    }

    public void startScanAnimation() {
        setTitleRes(R.string.scan_start);
        ivScanning.setVisibility(View.VISIBLE);
        // One full turn about the image centre each second, at constant speed, repeated until
        // stopScanAnimation clears it; ivScanning is not null-checked, so this needs the view from
        // onCreateView.
        RotateAnimation anim = new RotateAnimation(0, 359f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // 圆心旋转
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        ivScanning.setAnimation(anim);
    }

    public void stopScanAnimation() {
        if (ivScanning != null) {
            ivScanning.clearAnimation();
            if (getActivity() != null) {
                // The hide is posted to the UI thread so callers on other threads can still hide
                // the icon; without an attached activity the icon stays visible.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivScanning.setVisibility(View.GONE);
                    }
                });
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_bluetooth_list, container);


        LogUtils.i(TAG, "onCreateView");
        // The no-title feature has to be requested before the dialog gets its content, which is
        // why it is done here and not in onResume.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        tvTitle = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.rv_devices);
        ivScanning = view.findViewById(R.id.iv_scanning);

        view.findViewById(R.id.refresh_bluetooth)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deviceSelectListener != null)
                            deviceSelectListener.onRescan(1);
                    }
                });


        initAdapter();


        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the animation while the image view still exists.
        stopScanAnimation();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is reshaped on every resume: transparent background, pinned bottom centre,
        // raised by the margin dimension, screen width minus 8dp, fixed 320dp height.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.x = 0;
        params.y = getResources().getDimensionPixelOffset(R.dimen.margin);
        params.width = DimenUtils.getScreenWidth() - DimenUtils.intDp2px(8);
        params.height = DimenUtils.intDp2px(320);
        params.alpha = 1.0f;    // 透明度
        window.setAttributes(params);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (scanOnStart) {
            startScanAnimation();
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.deviceSelectListener = listener;
    }
}
