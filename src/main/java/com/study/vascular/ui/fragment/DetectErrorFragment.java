/*
 * Shows a failed-detection page for an integer error code passed in the fragment arguments under
 * "code". initData reads that code and resolves a product index from the last connected device.
 * initView then calls setCode, which shows either a Lottie animation for code 16 or a static image
 * with retry and guide controls for every other code, taking the image and tip text from
 * ErrorPageFactory. While a device is connected, the retry button hands control to the host
 * activity through TimeoutCallback; otherwise it shows the unconnected-device dialog.
 * setCodeOnUiThread lets callers on any thread change the code later.
 */
package com.study.vascular.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.study.common.log.LogUtils;
import com.study.common.utils.FileUtils;
import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.callback.TimeoutCallback;
import com.study.vascular.dialog.DialogFactory;
import com.study.vascular.guide.DeviceModelMapper;
import com.study.vascular.ui.activity.ExcludeSinusRhythmActivity;
import com.study.vascular.ui.activity.ShowCorrectActivity;
import com.study.vascular.ui.fragment.errorpage.ErrorPageFactory;
import com.study.vascular.ui.fragment.errorpage.ErrorPageInfo;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.FileShareUtils;

public class DetectErrorFragment extends BaseFragment implements View.OnClickListener {




    @BindView(R.id.redetect_iv_picture)
    ImageView mImageView;
    @BindView(R.id.redetect_tv_tip)
    TextView mTip;
    @BindView(R.id.show_error)
    TextView showError;
    @BindView(R.id.show_correct_test)
    TextView showCorrectTest;
    @BindView(R.id.redetect_btn_confirm)
    Button redetectView;
    @BindView(R.id.lav_result)
    LottieAnimationView lavResult;

    /**
     * Set from the arguments in initData and overwritten by every setCode call; the guide-link
     * click handler reads it to choose which activity to open.
     */
    private int errorCode;


    /**
     * Index from DeviceModelMapper for the last connected device, passed to getImageResId so the
     * error picture can differ by device model.
     */
    private int productType;
    /**
     * Holds the host activity when it implements TimeoutCallback, otherwise null; onDetach clears
     * it so the retry button no longer calls into the detached activity.
     */
    private TimeoutCallback listener;

    /**
     * Must run before setCode, because getImageResId reads productType; initData calls this before
     * initView calls setCode.
     */
    private void initProductType() {
        BltDevice device = GlobalDataCenter.getInstance().getLastDevice();
        productType = DeviceModelMapper.getDeviceModelIndex(device);
        LogUtils.i(TAG,"initProductType mProductType "+ productType+" device "+device);
    }

    public static DetectErrorFragment newInstance(int errorCode) {
        DetectErrorFragment fragment = new DetectErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("code", errorCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loads an asset animation named by the type number, with its images in a matching folder; for
     * example, type 20 loads data20.json and reads its images from images/20/.
     */
    private void playResultAnimation(int type) {
        String fileName = "data" + type + ".json";
        lavResult.setImageAssetsFolder("images/" + type + "/");
        lavResult.setAnimation(fileName);
        lavResult.playAnimation();
    }

    /**
     * 设置Error页面的背景图 说明文字
     */
    private void setCode(int code) {
        LogUtils.i(TAG, "setCode code " + code);
        this.errorCode = code;
        showError.setVisibility(View.GONE);
        showError.setOnClickListener(this);

        // Code 16 hides the image, the retry button and the guide link and plays only the
        // animation; it uses animation 20 (16 + 4).
        if (code == 16) {
            mImageView.setVisibility(View.GONE);
            redetectView.setVisibility(View.GONE);
            showCorrectTest.setVisibility(View.GONE);
            lavResult.setVisibility(View.VISIBLE);
            playResultAnimation(code + 4);
        } else {
            // Stops and hides any animation left from an earlier code 16 call, because setCode can
            // run again through setCodeOnUiThread.
            lavResult.clearAnimation();
            lavResult.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            redetectView.setVisibility(View.VISIBLE);
            showCorrectTest.setVisibility(View.VISIBLE);
            // Code 17 gets its own guide-link text, and the guide click handler also opens a
            // different activity for 17.
            if (code == 17) {
                showCorrectTest.setText(R.string.show_correct_exclude_rhythmtest);
            }else {
                showCorrectTest.setText(R.string.show_correct_test);
            }
        }
        ErrorPageInfo info = ErrorPageFactory.create(code);



        int imageResId = info.getImageResId(productType);
        // A zero id is skipped, so the view keeps whatever image it showed before.
        if (imageResId != 0) {
            mImageView.setImageResource(imageResId);
        }
        // Codes 1 and 9 left-align the tip; every other code centres it.
        if (code == 1 || code == 9) {
            mTip.setGravity(Gravity.LEFT);
        } else {
            mTip.setGravity(Gravity.CENTER);
        }

        int errorResId = info.getTextResId();
        if (errorResId != 0) {
            mTip.setText(errorResId);
        }

    }

    @Override
    public void initView(View view) {
        setCode(errorCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_redetect;
    }

    @Override
    public void initListener(View view) {
        // Repeated fast taps are dropped. With a device connected, the host's onTimeout handles
        // the retry. Without one, this fragment is passed as the dialog's click listener, and any
        // click the dialog forwards to onClick ends the activity with result 100.
        view.findViewById(R.id.redetect_btn_confirm).setOnClickListener(v -> {
            if (ClickUtils.getInstance().isFastClick(v)) {
                return;
            }
            if (AppStateManager.isDeviceStateConnected()) {
                if (listener != null) {
                    listener.onTimeout();
                }
            } else {
                DialogFactory.showDeviceUnconnectedDialog(mActivity, this);
            }

        });

        view.findViewById(R.id.show_correct_test).setOnClickListener(v -> {
            if (errorCode == 17) {
                startActivity(new Intent(mActivity, ExcludeSinusRhythmActivity.class));
            } else {
                startActivity(new Intent(mActivity, ShowCorrectActivity.class));
            }
        });

    }

    @Override
    public void onClick(View v) {
        // setCode hides show_error but still attaches this listener to it. A click shares the
        // folder filesDir/filterOut/<saveDirPath>, where saveDirPath is read from the arguments.
        if (v.getId() == R.id.show_error) {
            String subPath = getArguments().getString("saveDirPath");
            String saveDir = String.format("%s/%s/%s/", FileUtils.getFilesDirPath(Utils.getApp()), "filterOut", subPath);
            LogUtils.e("mock root : " + saveDir);
            FileShareUtils.shareDir(mActivity, saveDir);
        } else {
            // Any other clicked view ends the host activity with result code 100.
            mActivity.setResult(100);
            mActivity.finish();
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * 设置错误码 主动切换到Ui线程
     */
    public void setCodeOnUiThread(int code) {
        // setCode touches views, so the call is posted to the main thread; mActivity must already
        // be set when this is called.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setCode(code);
            }
        });

    }


    @Override
    public void initData(Bundle bundle) {
        // The retry button fires callbacks only when the host implements TimeoutCallback;
        // otherwise a connected-state tap does nothing.
        if (mActivity instanceof TimeoutCallback) {
            listener = (TimeoutCallback) mActivity;
        }
        // Reads the value that newInstance stored; a missing key yields 0.
        errorCode = bundle.getInt("code");
        initProductType();
        LogUtils.i(TAG, "code:" + errorCode);
    }


}
