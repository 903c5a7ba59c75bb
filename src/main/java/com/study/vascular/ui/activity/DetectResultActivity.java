/*
 * Shows one measurement result. onIntentReceived reads the result from the launching Intent and
 * builds the result fragment, which initData then adds to the container. Sharing needs a non-null
 * result. When the stored user has no phone number, an icon leading to phone binding is shown, and
 * a one-time guide popup may be anchored to it. EventBus registration lets an event with state 14
 * retry the guide, and onDestroy dismisses the popup and unregisters.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.fragment.DetectResultFragment;
import com.study.vascular.utils.IntentUtils;
import com.study.vascular.utils.PopupHelper;
import com.study.vascular.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetectResultActivity extends BaseActivity {
    @BindView(com.google.android.material.R.id.container)
    FrameLayout container;
    @BindView(R.id.iv_input_phone)
    ImageView mIvInputPhone;
    @BindView(R.id.vs_share)
    ViewStub vShare;
    private DetectResultFragment resultFragment;
    private DetectResult result;
    private PopupWindow guidePopup;

    /**
     * 'from' records the caller (DetectActivity passes 2) and reaches the result fragment;
     * defaults to 0 when absent.
     */
    public static void start(Context context, DetectResult result, int from) {
        Intent intent = new Intent(context, DetectResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Uses from 3 and request code 180, so the caller's onActivityResult receives 180 when this
     * page closes.
     */
    public static void startForResult(Activity context, DetectResult result) {
        Intent intent = new Intent(context, DetectResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("from", 3);
        context.startActivityForResult(intent, 180);
    }

    @Override
    public void finishIfAlive() {
        // Finishes through finishPage(true) only when not already finishing, so a repeated call
        // does not finish twice.
        if (!mActivity.isFinishing())
        {
            super.finishPage(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detect_result;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        findViewById(R.id.btn_share).setOnClickListener((v) -> {
            // Without a result there is nothing to share, so a toast is shown instead of the
            // progress dialog.
            if ((result != null)) {
                showProgressDialog();
                openShare();
            } else {
                showToast(R.string.share_fail);
            }
        });
        findViewById(R.id.iv_input_phone).setOnClickListener(view -> {
            //跳转到录入手机号界面，进行录入
            dismissGuide();
            IntentUtils.startActivity(this, BindPhoneActivity.class);
        });
    }


    @Override
    public void onIntentReceived(Intent intent) {
        if (intent == null) return;
        // result may be null; the fragment is still built with it, and sharing and the guide then
        // return early.
        result = intent.getParcelableExtra("result");
        int from = intent.getIntExtra("from", 0);
        if (result == null) {
            LogUtils.w(tag, "\u6570\u636e\u5f02\u5e38");
        }
        resultFragment = DetectResultFragment.newInstance(result, from);
    }

    @Override
    public void initData() {
        // Guarded because EventBus throws when registering a subscriber that is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setTitleRes(R.string.title_detect_result);
        checkPhoneBinding();
        showInputGuide();
        setRightIcon(R.drawable.ic_share);
        // Adds the fragment created in onIntentReceived.
        getSupportFragmentManager().beginTransaction().add(com.google.android.material.R.id.container, resultFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissGuide();
        EventBus.getDefault().unregister(this);
    }

    /**
     * guidePopup is cleared only after a showing popup is dismissed; a popup that is not showing
     * keeps its reference.
     */
    public void dismissGuide() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasShowGuide(EventBusBean bean) {
        // Only state 14 re-runs the guide check; other event states are ignored.
        if (bean.getState() == 14) {
            showInputGuide();
        }
    }

    private void openShare() {
        ShareReportActivity.start(this, result);
    }

    /**
     * Shows the phone-input icon only when a stored user exists and its phone number is null or
     * empty; otherwise the icon keeps its layout visibility.
     */
    private void checkPhoneBinding() {
        UserInfoBean user = UserInfoStore.getInstance().getUserInfo();
        if (user == null) return;
        if (!TextUtils.isEmpty(user.getPhoneNumber())) {
            return;
        }
        mIvInputPhone.setVisibility(View.VISIBLE);
        mIvInputPhone.setImageResource(R.drawable.ic_input_phone);
    }

    /**
     * The popup appears only when every check passes: 'first_detect_result_tip' is true, the
     * result has type 3, 'has_input_phone' is false and no popup exists yet. Setting
     * 'has_input_phone' to true before showing makes later checks return early, and the popup is
     * posted 100 ms later on the icon's view.
     */
    private void showInputGuide() {
        boolean hasShowGuide = SpUtils.getBoolean("first_detect_result_tip", false);
        LogUtils.i(tag, "showInputWindow hasGuide " + hasShowGuide);
        //hasShowGuide为true时，才走引导
        if (!hasShowGuide)
        {
            return;
        }
        //为null或者测量记录类型不是3的，就不走引导了
        if (result == null || result.getType() != 3) {
            return;
        }
        boolean isInput = SpUtils.getBoolean("has_input_phone", false);
        LogUtils.i(tag, "showInputWindow input " + isInput);
        if (isInput) return;
        //如果走了引导了，就不走引导了
        if (guidePopup == null) {
            SpUtils.putBoolean("has_input_phone", true);
            mIvInputPhone.postDelayed(() -> {
                guidePopup = PopupHelper.showInputPopup(mActivity, mIvInputPhone);
            }, 100);
        }
    }
}
