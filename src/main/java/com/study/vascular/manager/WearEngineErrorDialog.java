/*
 * Converts wear SDK error codes into the app's unified codes and, for a unified code, shows a
 * matching dialog, toast or settings screen. convertErrorCode does the mapping.
 * showWearEngineError requires a live top activity and uses dialogShowing to keep only one dialog
 * up at a time, then picks a title, message and positive action per code. Dialog branches clear
 * the flag in their positive and dismiss listeners. The branches that open settings, show a toast
 * or do nothing clear it themselves.
 */
package com.study.vascular.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.study.vascular.R;
import com.study.common.log.LogUtils;
import com.study.common.utils.ToastUtils;
import com.study.vascular.App;
import com.study.vascular.callback.LinkSpan;
import com.study.vascular.core.connect.GlobalErrorCenter;
import com.study.vascular.logic.helper.ScopeGuideHelper;
import com.study.vascular.ui.activity.ShowH5Activity;
import com.study.vascular.ui.activity.ShowSupportDeviceActivity;
import com.study.vascular.utils.DeviceUtils;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.HuaweiHealthNavigator;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.PhoneUtils;
import com.study.vascular.utils.SpUtils;
import com.obrora.extra.dialog.GeneralDialog;

/**
 * 穿戴错误码对话框管理类
 */
public class WearEngineErrorDialog {

    private static final String tag = "d0";
    private static WearEngineErrorDialog instance;
    /**
     * While true, further showWearEngineError calls return without showing anything.
     */
    private boolean dialogShowing;

    private WearEngineErrorDialog() {

    }

    public static WearEngineErrorDialog getInstance() {
        if (instance == null) {
            synchronized (WearEngineErrorDialog.class) {
                if (instance == null) {
                    instance = new WearEngineErrorDialog();
                }
            }
        }
        return instance;
    }

    private String getString2(int resId) {
        return App.getAppContext().getString(resId);
    }

    /**
     * 设置弹框状态
     *
     * @param isDialogShowing true 弹出，false取消
     */
    private void setDialogShowing(boolean isDialogShowing) {
        LogUtils.i(tag, "弹框消失");
        this.dialogShowing = isDialogShowing;
    }

    /**
     * 构建支持(i)的Span文本，并返回
     *
     * @return 末尾11个字符可点击跳转支持设备页的文本
     */
    private SpannableString buildSupportSpan(Activity activity) {
        // The text is a phone-specific prefix plus a resource string, and its last 11 characters
        // become a clickable, accent-coloured link to the supported-device page. The text must
        // therefore be at least 11 characters long, or setSpan throws.
        String textProvider = PhoneUtils.getPrefix(activity) + getString2(R.string.check_support_device_simple);

        SpannableString spannableString = new SpannableString(textProvider);
        spannableString.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View p0) {
                activity.startActivity(new Intent(activity, ShowSupportDeviceActivity.class));
            }
        }, textProvider.length() - 11, textProvider.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorAccent)), textProvider.length() - 11, textProvider.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 注意：huawei sdk 提供错误码 转换为 我们约定的统一错误码
     *
     * @param hmsError int 错误码
     * @return int 处理后约定的错误码
     */
    public int convertErrorCode(int hmsError) {
        // Unlisted raw codes stay -2, which showWearEngineError handles like 1004 with the
        // sync-failure dialog. For example, 7 and 9 both become 1000, 4 becomes 2000 and 13
        // becomes 3002.
        int code = -2;
        LogUtils.i(tag, "接受到wearengine错误码： " + hmsError);
        switch (hmsError) {
            case 7:
            case 9:
                code = 1000;
                break;
            case 8:
                code = 1001;
                break;
            case 2:
                code = 1002;
                break;
            case 3:
                code = 1003;
                break;
            case 4:
                code = 2000;
                break;
            case 13:
                code = 3002;
                break;
            case 15:
                code = 1005;
                break;
            case 14:
                code = 1004;
                break;
        }

        LogUtils.i(tag, "统一转换后 code： " + code);
        return code;
    }

    public void showErrorDialog(Activity activity, int titleRes, int messageRes, View.OnClickListener listener) {
        final GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(activity);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        builder.setNegativeText(R.string.close);
        // The dialog is not cancellable, and the flag is reset either by the positive listener or
        // by the dismiss listener.
        builder.setCancelable(false);
        builder.setPositiveListener(view -> {
            // The flag is reset before the caller's action runs, so that action may open another
            // error dialog.
            WearEngineErrorDialog.this.setDialogShowing(false);
            if (listener != null) {
                listener.onClick(view);
            }
        });
        builder.setDismissListener(dialog -> setDialogShowing(false));
        // Shown through the activity's framework FragmentManager, tagged with the activity's local
        // class name.
        builder.create().show(activity.getFragmentManager(), activity.getLocalClassName());
    }

    /**
     * 展示err
     *
     * @param error 错误码
     */
    public void showWearEngineError(Activity activity, int error) {
        LogUtils.w(tag, "showWEErrorDialog error:" + error);
        // A null, finishing, destroyed or non-top activity is skipped without touching
        // dialogShowing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || !activity.equals(ActivityManager.getInstance().getTopActivity())) {
            LogUtils.w(tag, "activity 注销或不在最上层不展示");
            return;
        }
        if (dialogShowing) {
            LogUtils.d(tag, "showWEErrorDialog, isDialogDisplayed " + dialogShowing);
            return;
        }

        // Set before branching, so another error arriving while this one is handled is ignored.
        dialogShowing = true;
        if (error == 2001) {
            showErrorDialog(activity, R.string.be_in_cloud, R.string.not_support_device, view -> HuaweiHealthNavigator.launchHuaweiHealth(activity));
        } else if (error == 2002 || error == 2000) {
            // 2000 and 2002 share this dialog. Its message is the supported-device span rather
            // than a resource id, so it is built here instead of through showErrorDialog.
            GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(activity);
            builder.setTitle(R.string.be_in_cloud);
            builder.setCancelable(false);
            builder.setStyledMessage(buildSupportSpan(activity));
            builder.setPositiveListener(view -> {
                setDialogShowing(false);
                HuaweiHealthNavigator.launchHuaweiHealth(activity);
            });
            builder.setDismissListener(dialog -> setDialogShowing(false));
            builder.create().show(activity.getFragmentManager(), activity.getLocalClassName());

        } else if (error == 1000) {
            // 1000, from raw code 7 or 9, asks for authorization again and opens the scope guide.
            showErrorDialog(activity, R.string.be_give_strategies, R.string.cancellation_authorization, view -> ScopeGuideHelper.getInstance().showGuide(activity));

        } else if (error == 1001) {
            //1001表示未授权，具体原因按scope错误码区分
            LogUtils.e(tag, "sdk未授权");
            // Unified code 1001 is split further by the scope error code kept in
            // GlobalErrorCenter.
            int superY = GlobalErrorCenter.getScopeErrorCode();
            switch (superY) {
                case 1008:
                    LogUtils.e(tag, "1001未授权 MAX_SCOPE置false了  有点草率");
                    // Clears the stored max_scope flag before offering the authorization guide
                    // again.
                    SpUtils.putBoolean("max_scope", false);
                    showErrorDialog(activity, R.string.be_give_strategies, R.string.cancellation_authorization, view -> ScopeGuideHelper.getInstance().showGuide(activity));
                    break;
                case 1006:
                    LogUtils.e(tag, "HMS版本过低");
                    // The positive action opens a fixed download page through DeviceUtils.openUrl.
                    showErrorDialog(activity, R.string.start_hauwei_health_explain, R.string.hms_version_too_low, view -> DeviceUtils.openUrl(activity, "http://a.vmall.com/appdl/C10132067"));
                    break;
                case 1007:
                    LogUtils.e(tag, "没网络");
                    // No dialog is shown: the network settings screen opens directly, so the flag
                    // is released at once.
                    NetworkUtils.openNetworkSettings(activity);
                    setDialogShowing(false);
                    break;
                default:
                    // Any other scope code shows nothing and only releases the flag.
                    setDialogShowing(false);
                    break;
            }
        } else if (error == 1002) {
            //跳转到华为市场或官网
            SpUtils.putBoolean("max_scope", false);
            // As in the 1008 case, max_scope is cleared first. isFastClick filters rapid repeat
            // taps, so a double tap does not open the store or web page twice.
            showErrorDialog(activity, R.string.install_hw_health, R.string.start_explain, view -> {
                if (!ClickUtils.getInstance().isFastClick(view)) {
                    HuaweiHealthNavigator.openHuaweiMarketOrWeb(activity);
                }
            });
        } else if (error == 1003) {
            showErrorDialog(activity, R.string.be_in_cloud, R.string.can_not_sync_data, view -> HuaweiHealthNavigator.launchHuaweiHealth(activity));

        } else if (error == 1005) {
            // Phones accepted by isEmui or isHuaweiBrand get a button that launches the health
            // app; all others get a bundled help page from the app's assets.
            if (DeviceUtils.isEmui() || DeviceUtils.isHuaweiBrand()) {
                //显示跳华为运动健康的页面
                showErrorDialog(activity, R.string.start_hauwei_health_explain, R.string.sync_task_fail, view -> HuaweiHealthNavigator.launchHuaweiHealth(activity));
            } else {
                LogUtils.d(tag, "是非华为手机");
                showErrorDialog(activity, R.string.start_hauwei_health_explain, R.string.sync_task_not_huawei, view -> ShowH5Activity.launch(activity, "file:////android_asset/FAQ_help/FAQ_syncFiled_01.html"));
            }
        } else if (error == 1004 || error == -2) {
            // -2 is convertErrorCode's fallback, so unknown raw codes end here with the
            // sync-failure dialog.
            showErrorDialog(activity, R.string.start_hauwei_health_explain, R.string.sync_task_fail, view -> HuaweiHealthNavigator.launchHuaweiHealth(activity));
        } else if (error == 3002) {
            LogUtils.i(tag, "设备不支持");
            // 3002 comes from raw code 13 and reports that the device is unsupported.
            showErrorDialog(activity, R.string.be_give_up, R.string.DeviceStatus_Inactive, view -> HuaweiHealthNavigator.launchHuaweiHealth(activity));
        } else if (error == 3003) {
            // The time error shows a toast instead of a dialog, so the flag is released
            // immediately.
            ToastUtils.showLongToast(getString2(R.string.CLOUD_TIME_ERROR));
            setDialogShowing(false);
        }


    }
}
