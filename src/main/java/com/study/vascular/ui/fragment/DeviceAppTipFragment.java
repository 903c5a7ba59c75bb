/*
 * Runs the home-screen device card. Previously connected devices come from GlobalDataCenter and
 * are copied into the devices list shown by ConnectedDeviceAdapter. That list is refreshed when
 * the fragment becomes visible, on device events and when a device name is reported. The content
 * block shows the device supplied through setDevice. Pairing goes through DevicePairPresenter,
 * which calls back into the DeviceSearchView methods to open, fill and close
 * BleListDialogFragment, and picking a device there opens GuideHealthDialog.
 */
package com.study.vascular.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.i.d.contract.BluetoothDeviceView;
import com.study.vascular.i.d.contract.DeviceSearchView;
import com.study.vascular.manager.WearEngineErrorDialog;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.presenter.DeviceConnectPresenter;
import com.study.vascular.presenter.DevicePairPresenter;
import com.study.vascular.ui.activity.DeviceDetailActivity;
import com.study.vascular.ui.adapter.ConnectedDeviceAdapter;
import com.study.vascular.utils.HuaweiHealthNavigator;
import com.study.vascular.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页设备卡片：已连接过的手表列表（点击进入设备详情）、配对新手表（扫描 -> 选择 -> 连接），
 * 以及手表上未安装手表侧应用时的安装提示
 */
public class DeviceAppTipFragment extends BaseFragment implements DeviceSearchView, BluetoothDeviceView,
        ConnectedDeviceAdapter.ConnectedActionListener {
    /**
     * Scan window in milliseconds (10 seconds), passed to the pair presenter on each scan and
     * rescan.
     */
    private static final long SCAN_TIMEOUT = 10000L;

    private View content;
    private TextView tvDeviceName;
    /**
     * Device shown in the summary block. It is set from outside through setDevice and read by
     * loadData and by the block's click handler.
     */
    private BltDevice device;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<BltDevice> devices = new ArrayList<>();
    private ConnectedDeviceAdapter adapter;
    private DevicePairPresenter pairPresenter;
    private DeviceConnectPresenter connectPresenter;
    private BleListDialogFragment bleListDialog;
    /**
     * The guide dialog currently shown, or null. It is kept so a device event can dismiss it and
     * the sticky handler can avoid stacking a second one.
     */
    private GuideHealthDialog guideDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_app_tip;
    }

    @Override
    protected void initData(android.os.Bundle bundle) {
        pairPresenter = new DevicePairPresenter("huawei");
        addPresenter(pairPresenter);
        connectPresenter = new DeviceConnectPresenter();
        addPresenter(connectPresenter);
        // Registration is paired with the unregister in onReleaseView. The sticky subscriber
        // receives any pending sticky EventBusBean as soon as the fragment registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        content = view.findViewById(R.id.ll_device_app_tip);
        tvDeviceName = view.findViewById(R.id.tv_tip_device_name);
        RecyclerView rvDevices = view.findViewById(R.id.rv_connected_devices);
        adapter = new ConnectedDeviceAdapter(activity, devices);
        adapter.setOnActionListener(this);
        rvDevices.setLayoutManager(new LinearLayoutManager(activity));
        rvDevices.setAdapter(adapter);
    }

    @Override
    protected void initListener(View view) {
        content.setOnClickListener(v -> {
            // Clicks do nothing until setDevice has supplied a device.
            if (device != null) {
                DeviceDetailActivity.start(activity, device);
            }
        });
        view.findViewById(R.id.tv_go_to_install).setOnClickListener(v -> HuaweiHealthNavigator.launchHuaweiHealth(activity));
        view.findViewById(R.id.tv_pair_device).setOnClickListener(v -> pairPresenter.requestPermission(activity));
    }

    @Override
    protected void onVisible() {
        refreshDevices();
    }

    @Override
    protected void onReleaseView() {
        EventBus.getDefault().unregister(this);
    }

    private void refreshDevices() {
        devices.clear();
        List<BltDevice> list = GlobalDataCenter.getInstance().getDevices();
        // A null list from the data center leaves the list empty instead of failing.
        if (list != null) {
            devices.addAll(list);
        }
        // The adapter exists only after initView, so an earlier refresh only updates the backing
        // list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setDevice(BltDevice device) {
        this.device = device;
    }

    @Override
    public void loadData() {
        LogUtils.i(TAG, "loadData device " + device);
        refreshDevices();
        // Without a device the summary block is hidden, although the connected-device list has
        // already been refreshed.
        if (device == null) {
            setContentVisibility(View.GONE);
            return;
        }
        // Falls back to the identifier when the device has no name.
        tvDeviceName.setText(device.getDeviceName() == null ? device.getDeviceIdentify() : device.getDeviceName());
        setContentVisibility(View.VISIBLE);
    }

    public void setContentVisibility(int visibility) {
        // content is null before initView, so earlier calls are ignored.
        if (content != null) {
            content.setVisibility(visibility);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceEvent(BltDevice bltDevice) {
        LogUtils.i(TAG, "onDeviceEvent " + bltDevice);
        // An event whose connect state is 2 closes any open guide dialog. dismissAllowingStateLoss
        // lets this happen even after the state has been saved.
        if (bltDevice.getDeviceConnectState() == 2 && guideDialog != null) {
            guideDialog.dismissAllowingStateLoss();
            guideDialog = null;
        }
        refreshDevices();
    }

    // 自动重连发现了已配对、已连接的手表(状态12)：引导连接
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDeviceStateEvent(EventBusBean bean) {
        if (bean.getState() != 12) {
            return;
        }
        // The sticky event is removed once it is handled, so a later registration does not replay
        // it.
        EventBus.getDefault().removeStickyEvent(bean);
        BltDevice found = (BltDevice) bean.getObject();
        // A dialog is shown only for a device with a name, and only when no guide dialog is
        // already attached.
        if (!TextUtils.isEmpty(found.getDeviceName()) && (guideDialog == null || !guideDialog.isAdded())) {
            guideDialog = new GuideHealthDialog(found);
            guideDialog.show(getChildFragmentManager(), "GuideHealthDialog");
        }
    }

    // 扫描：蓝牙与 WearEngine 检查通过后弹出设备列表并开始扫描
    @Override
    public void setScanning(boolean isScanning) {
        // A fresh list dialog replaces the previous reference on each call.
        bleListDialog = new BleListDialogFragment();
        bleListDialog.setOnDialogClickListener(new BleListDialogFragment.OnDialogClickListener() {
            @Override
            public void onRescan(int type) {
                // A rescan passes the same timeout to the presenter again.
                pairPresenter.setTimeout(SCAN_TIMEOUT);
            }

            // 选中设备：引导连接
            @Override
            public void onDeviceSelected(BltDevice bltDevice) {
                guideDialog = new GuideHealthDialog(bltDevice);
                guideDialog.show(getChildFragmentManager(), "GuideHealthDialog");
            }
        });
        bleListDialog.show(getChildFragmentManager(), "BleListDialogFragment");
        // Executing pending transactions makes the show take effect at once, so the dialog is
        // attached before results arrive through onDeviceSelected.
        getChildFragmentManager().executePendingTransactions();
        pairPresenter.setTimeout(SCAN_TIMEOUT);
    }

    @Override
    public void onDeviceSelected(BltDevice bltDevice) {
        // Found devices are added to the open list dialog; with no dialog they are dropped.
        if (bleListDialog != null) {
            bleListDialog.addDevice(bltDevice);
        }
    }

    @Override
    public void onScanStart() {
        if (bleListDialog != null) {
            bleListDialog.onScanComplete();
        }
    }

    @Override
    public void onScanTimeout() {
        // A timeout is handled like onScanStart: the list dialog's scan is marked complete.
        onScanStart();
    }

    @Override
    public void onScanStop() {
    }

    @Override
    public void onDeviceFound(int code) {
        if (bleListDialog != null) {
            // The list dialog is closed before the error dialog for the given code appears.
            bleListDialog.dismissAllowingStateLoss();
        }
        WearEngineErrorDialog.getInstance().showWearEngineError(activity, code);
    }

    @Override
    public void onBluetoothOff() {
        // Asks the system to turn Bluetooth on through the standard enable-request intent.
        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    @Override
    public void showDeviceName(String deviceName) {
        LogUtils.i(TAG, "connected device " + deviceName);
        refreshDevices();
    }

    @Override
    public void showRssi(int resId) {
        ToastUtils.showToast(getString(resId));
    }

    // 已连接过的设备
    @Override
    public void onConnectClick(int position) {
        // The position indexes the shared devices list, so it must match what the adapter last
        // displayed.
        connectPresenter.connectDevice(activity, devices.get(position));
    }

    @Override
    public void onItemClick(int position) {
        DeviceDetailActivity.start(activity, devices.get(position));
    }

    @Override
    public void onDeviceConnected(String identify) {
        LogUtils.i(TAG, "onDeviceConnected " + identify);
    }

    @Override
    public void onBluetoothState(int state) {
        // The state value goes straight to the same error dialog that onDeviceFound uses.
        WearEngineErrorDialog.getInstance().showWearEngineError(activity, state);
    }
}
