/*
 * Shows one Bluetooth device's detail and connection status and lets the user reconnect, remove it
 * or go home. The device comes from the Intent and is replaced whenever a BltDevice is posted on
 * EventBus. Each change runs updateView, which maps the connect state to UI (2 connected, 1
 * spinner, anything else reconnect link) and refreshes the model image and text. Connection work
 * goes through a DeviceDetailPresenter created in onIntentReceived, which reports back through the
 * BluetoothConnectView callbacks. onDestroy unregisters from EventBus and stops the presenter's
 * connection.
 */
package com.study.vascular.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.log.LogUtils;
import com.study.common.utils.ToastUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.core.connect.ApiChecker;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.manager.DeviceResources;
import com.study.vascular.manager.WearEngineErrorDialog;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.i.d.contract.BluetoothConnectPresenter;
import com.study.vascular.i.d.contract.BluetoothConnectView;
import com.study.vascular.presenter.DeviceDetailPresenter;
import com.study.vascular.guide.DeviceModelMapper;
import com.study.vascular.utils.BluetoothUtils;
import com.study.vascular.utils.ClickUtils;
import com.obrora.extra.dialog.DialogFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeviceDetailActivity extends BaseActivity implements BluetoothConnectView {
    @BindView(R.id.tv_device_connect_state)
    TextView tvDeviceConnectState;
    @BindView(R.id.btn_toHome)
    Button btnToHome;
    @BindView(R.id.btn_remove)
    TextView btnRemove;
    @BindView(R.id.tv_device_reConn)
    TextView tvDeviceReConn;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_DeviceDetail)
    ImageView ivDeviceDetail;
    @BindView(R.id.iv_loading_tip)
    TextView ivLoadingTip;

    private static final String TAG = DeviceDetailActivity.class.getSimpleName();
    /**
     * Current device; replaced by EventBus posts and changed locally to state 4 in
     * onConnectProgress and to 5 on removal.
     */
    private BltDevice device;
    private BluetoothConnectPresenter presenter;

    public static void start(Context context, BltDevice bltDevice) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        intent.putExtra("bundle_data", bltDevice);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        //设置导航界面上显示的蓝牙名字
        setTitleText(device.getDeviceName() == null ? device.getDeviceIdentify() : device.getDeviceName());
        //应该判断这个设备连接好了，正在搜索，还是待连接
        updateView();
    }

    private void updateView() {
        // In state 2 the UI shows connected and presenter.startConnect() is also called, so every
        // refresh in this state, including EventBus updates, calls it again.
        if (device.getDeviceConnectState() == 2) {
            //除了刷新ui，还要提交连接请求
            hideConnecting();
            hideLoading();
            tvDeviceConnectState.setText(mActivity.getString(R.string.device_connected));
            Drawable drawable = mActivity.getDrawable(R.drawable.icon_device_connected);
            tvDeviceConnectState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            presenter.startConnect();
        } else if (device.getDeviceConnectState() == 1) {
            hideConnecting();
            showLoading();
        } else {
            showReconnect();
            hideLoading();
        }
        LogUtils.i(tag, "setView mInfo " + this.device);
        refreshDeviceInfo();
    }

    private void refreshDeviceInfo() {
        // One model index from DeviceModelMapper selects both the picture and the description, so
        // the two change together.
        int index = DeviceModelMapper.getDeviceModelIndex(device);
        ivDeviceDetail.setImageResource(DeviceResources.getImageResId(index));
        tvDescribe.setText(DeviceResources.getTitleResId(index));
    }

    /**
     * onDeviceEventThread runs on the posting thread, so this and the other view helpers post
     * their work to the UI thread. Shows the status text and hides the reconnect link; the spinner
     * is stopped only if it was visible.
     */
    private void hideConnecting() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDeviceConnectState.setVisibility(View.VISIBLE);
                tvDeviceReConn.setVisibility(View.GONE);
                if (ivLoading.getVisibility() == View.VISIBLE) {
                    ivLoading.clearAnimation();
                    ivLoading.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Removes the connected icon, shows the unconnected text, stops the spinner and reveals the
     * reconnect link.
     */
    private void showReconnect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDeviceConnectState.setVisibility(View.VISIBLE);
                tvDeviceConnectState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvDeviceConnectState.setText(mActivity.getString(R.string.device_unconnected));
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.GONE);
                tvDeviceReConn.setVisibility(View.VISIBLE);
            }
        });

    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivLoading.setVisibility(View.GONE);
                ivLoadingTip.setVisibility(View.GONE);
            }
        });

    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDeviceConnectState.setVisibility(View.GONE);
                ivLoading.setVisibility(View.VISIBLE);
                ivLoadingTip.setVisibility(View.VISIBLE);
                tvDeviceConnectState.setVisibility(View.GONE);
                tvDeviceReConn.setVisibility(View.GONE);

                // Endless spin around the view centre: 0 to 359 degrees every 1000 ms, linear for
                // constant speed, and repeat count -1 meaning infinite.
                RotateAnimation rotate = new RotateAnimation(0, 359,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                //            对动画的补间器进行设置
                rotate.setInterpolator(new LinearInterpolator());
                //            设置动画执行的时长
                rotate.setDuration(1000);
                //            设置循环永远执行的动画
                rotate.setRepeatCount(-1);
                //            对ImageView进行该动画设置
                ivLoading.setAnimation(rotate);
            }
        });

    }

    @Override
    public void onConnectStop() {
        showLoading();
    }

    @Override
    public void onConnectStart() {
        // Asks the system to turn Bluetooth on; the answer comes back to onActivityResult with
        // request code 10002.
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 10002);
    }

    @Override
    public void onConnectProgress(int type) {
        // State 4 falls into updateView's else branch, so after the error dialog for this type the
        // reconnect view is shown.
        device.setDeviceConnectState(4);
        WearEngineErrorDialog.getInstance().showWearEngineError(this, type);
        updateView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only re-reads the Bluetooth state and logs when it equals 2001; no connection is started
        // here.
        if (requestCode == 10002) {
            int state = BluetoothUtils.getBluetoothState();
            if (state == 2001) {
                LogUtils.i(TAG, "\u84dd\u7259\u6253\u5f00\u6210\u529f");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onIntentReceived(Intent intent) {
        // initData's updateView relies on device and presenter being set here; registering makes
        // onDeviceEventThread receive device posts.
        device = getIntent().getParcelableExtra("bundle_data");
        presenter = new DeviceDetailPresenter();
        addPresenter(presenter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.stopConnect();
        super.onDestroy();
    }

    @OnClick({R.id.btn_toHome, R.id.btn_remove, R.id.tv_device_reConn})
    public void onViewClicked(View view) {
        // Taps arriving too quickly are ignored before dispatch.
        if (ClickUtils.getInstance().isFastClick(view))
        {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_toHome:
                // Posts event state 13 so subscribers can react to going home, then closes this
                // page.
                EventBus.getDefault().post(new EventBusBean(13));
                finish();
                break;
            case R.id.btn_remove:
                showRemoveDialog();
                break;
            case R.id.tv_device_reConn:
                reConn();
                break;
            default:
                break;
        }
    }

    private void reConn() {
//       检查api，check状态
        ApiChecker.getInstance().checkApi(code -> {
            LogUtils.i(tag, "checkApi code: " + code);
            if (code == 0) {
                presenter.onConnectDevice(device);
            } else {
                WearEngineErrorDialog.getInstance().showWearEngineError(this, code);
            }
        });
    }

    private void showRemoveDialog() {
        DialogFactory.showMessageDialog(this, R.string.remove_device_title, R.string.remove_device_confirm,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal is refused while state is 1, the same state updateView shows as
                        // loading.
                        if (1 == device.getDeviceConnectState()) {
                            LogUtils.i(tag, "\u8bbe\u5907\u8fde\u63a5\u4e2d");
                            ToastUtils.showShortToast(getString(R.string.device_can_not_removed));
                        } else {
                            disconnectDevice(device);
                        }
                    }
                }).show(getFragmentManager(), null);
    }

    /**
     * Because EventBus delivers on the posting thread by default, this activity's own
     * onDeviceEventThread receives the state-5 device before finish runs and switches to the
     * reconnect view.
     */
    private void disconnectDevice(BltDevice device) {
        presenter.disconnectDevice(device);
        device.setDeviceConnectState(5);
        EventBus.getDefault().post(device);
        finish();
    }

    @Subscribe
    public void onDeviceEventThread(BltDevice bltDevice) {
        device = bltDevice;
        updateView();
    }
}
