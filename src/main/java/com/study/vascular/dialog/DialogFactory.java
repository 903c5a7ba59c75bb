/*
 * Static helpers that build and show the app's dialogs through the imported dialog library's
 * builders, each shown on the host Activity's FragmentManager under a fixed tag. createPrivacyText
 * assembles the consent notice as a SpannableString with two clickable consent links.
 * showPrivacyDialog places that text in a dialog that also records the product-improvement opt-in,
 * and showInformedConsent wraps that dialog so that agreeing persists consent state before the
 * caller's listener runs, while rejecting calls finishAllActivities. Methods that take a Context
 * cast it to Activity, so they need an Activity context or they throw ClassCastException.
 */
package com.study.vascular.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.callback.LinkSpan;
import com.study.vascular.callback.SelectCallback;
import com.study.vascular.manager.ActivityManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.logic.helper.JoinProductImprove;
import com.study.vascular.model.Birthday;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.activity.CustomWebViewActivity;
import com.study.vascular.utils.SpUtils;
import com.obrora.extra.callback.DateCallback;
import com.obrora.extra.callback.InputCallback;
import com.obrora.extra.callback.WheelCallback;
import com.obrora.extra.dialog.DatePickerDialog;
import com.obrora.extra.dialog.GeneralDialog;
import com.obrora.extra.dialog.WheelPickerDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建特殊弹窗
 */
public class DialogFactory
{
    /**
     * 创建隐私文本信息的行为
     * @param activity 创建该文本的Activity
     * @param consents 要显示的内容
     * @return 已经被格式化的字符
     */
    public static SpannableString createPrivacyText(Activity activity, List<InformedConsent> consents){
        // The text is preString, then consent 1, then the separator, then consent 2; span offsets
        // below are computed from these piece lengths, so the concatenation order must not change.
        SpannableString result;
        String preString = activity.getString(R.string.privacy_text), informedConsent1 = activity.getString(R.string.informed_consent_text_1),
                middleString = activity.getString(R.string.comma_separator), informedConsent2 = activity.getString(R.string.informed_consent_text_2),
                sufString = preString + informedConsent1 + middleString + informedConsent2;
        // Worked example: with piece lengths 10, 8, 1 and 8, the total is 27, link 1 covers 10 to
        // 18 and link 2 covers 19 to 26, ending one character before the end of the text.
        int sufCount = sufString.length(), str1Count = preString.length(), str2Count = informedConsent1.length(), str3Count = informedConsent2.length();
        result = new SpannableString(sufString);
        // Bolds characters 4 and 5 of the combined text at fixed offsets; the whole text must be
        // at least 6 characters long, or setSpan rejects the range.
        result.setSpan(new StyleSpan(Typeface.BOLD), 4, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 第一个隐私链接的行为
        LinkSpan linkSpan1 = new LinkSpan()
        {
            @Override
            public void onClick(@NonNull View widget) {
                LogUtils.i("DialogFactory", "协议1有点击 ");
                // The consent list is read only when the link is clicked, so it must hold at least
                // one entry by then, and at least two for the second link.
                CustomWebViewActivity.startByResId(activity, R.string.informed_consent_item1_title, consents.get(0).getUrl(), 2);
            }
        };
        result.setSpan(linkSpan1, str1Count, str1Count + str2Count, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 第二个隐私链接的行为
        LinkSpan linkSpan2 = new LinkSpan()
        {
            @Override
            public void onClick(@NonNull View widget) {
                LogUtils.i("DialogFactory", "协议2有点击 ");
                CustomWebViewActivity.startByResId(activity, R.string.informed_consent_item2_title, consents.get(1).getUrl(), 2);
            }
        };

        // The range starts where consent 2 starts, since it is the last piece, and ends at
        // sufCount - 1.
        result.setSpan(linkSpan2, sufCount - str3Count, sufCount - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // 文字颜色
        result.setSpan(new ForegroundColorSpan(Color.parseColor("#0A59F7")), str1Count, str1Count + str2Count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkSpan suppresses the default link styling, so these colour spans over the same ranges
        // as the two links are what make the links look different from the surrounding text.
        result.setSpan(new ForegroundColorSpan(Color.parseColor("#0A59F7")), sufCount - str3Count, sufCount - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }

    /**
     * 生日选择框
     * @param activity 宿主Activity
     * @param birthday 当前生日
     * @param title 标题
     * @param callback 选择后回调
     */
    public static void showBirthdayPicker(Activity activity, Birthday birthday, int title, int greatAge_stringId, DateCallback callback)
    {
        int year = birthday.getYear();
        int month = birthday.getMonth();
        int day = birthday.getDay();
        DatePickerDialog.DateBuilder builder = new DatePickerDialog.DateBuilder(activity);
        builder.setTitle(title);
        builder.setTipId(greatAge_stringId);
        builder.setDate(year, month, day);
        builder.setCallback(callback);
        // The date is filled in from the Birthday fields before the callback is attached and the
        // dialog is shown under the tag "age".
        builder.build().show(activity.getFragmentManager(), "age");
    }

    public static void showDefaultBirthdayPicker(Activity activity, Birthday birthday, DateCallback callback)
    {
        // Fills in showBirthdayPicker with the warn_user_birthday title and -1 as the tip id
        // argument.
        showBirthdayPicker(activity, birthday, R.string.warn_user_birthday, -1, callback);
    }

    /** 显示删除好友弹窗 */
    public static void showDeleteFriendDialog(Context context, SelectCallback<UserInfoBean> callback)
    {
        FriendSelectDialog pickerDialog = new FriendSelectDialog();
        // No dismiss listener is passed; FriendSelectDialog null-checks both callbacks, so only
        // picks are reported.
        pickerDialog.setCallbacks(callback, null);
        pickerDialog.show(((Activity) context).getFragmentManager(), "deletefriend");
    }

    /** 显示删除好友弹窗，含取消回调 */
    public static void showDeleteFriendDialogWithListener(Context context, SelectCallback<UserInfoBean> callback, DialogInterface.OnDismissListener dismissListener)
    {
        FriendSelectDialog pickerDialog = new FriendSelectDialog();
        // Same as showDeleteFriendDialog, but the dismiss listener is also forwarded, so callers
        // hear about every dismissal, including the one that follows a pick.
        pickerDialog.setCallbacks(callback, dismissListener);
        pickerDialog.show(((Activity) context).getFragmentManager(), "deletefriend");
    }

    /**
     * 删除联系人确认（confirm）
     * @param name 联系人名字
     */
    public static void showDeleteConfirm(Context context, String name, View.OnClickListener onConfirmListener)
    {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        builder.setTitle(R.string.confirm_title);
        // MessageFormat substitutes name into the placeholder of delete_contact_hint, so that
        // string must use MessageFormat syntax, where single quotes act as escapes.
        builder.setMessage(MessageFormat.format(context.getString(R.string.delete_contact_hint), name));
        builder.setPositiveListener(onConfirmListener);
        builder.setNegativeListener(null);

        GeneralDialog pickerDialog = builder.build();
        // Shares the "deletefriend" tag with the friend selection dialog.
        pickerDialog.show(((Activity) context).getFragmentManager(), "deletefriend");
    }

    /**
     * 设备未连接提示
     */
    public static void showDeviceUnconnectedDialog(Context context, View.OnClickListener listener)
    {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        builder.setTitle(R.string.unkonwn_string);
        builder.setMessage(R.string.device_unconnected_hint);
        builder.setCancelable(true);
        builder.setButtonText(R.string.go_access);
        builder.setPositiveListener(listener);
        builder.setNegativeListener(null);

        GeneralDialog generalDialog = builder.build();
        generalDialog.show(((Activity) context).getFragmentManager(), "DeviceUnconnected");
    }

    /**
     * 展示需要阅读的知情协议
     *
     * @param list 需要展示的知情协议
     */
    public static void showInformedConsent(final Activity activity, final List<InformedConsent> list, final View.OnClickListener listener) {
        // The first lambda is the agree action and the last one is the reject action; rejecting
        // calls finishAllActivities.
        showPrivacyDialog(activity, v -> {
            // Agreement state and a JSON copy of the shown consents are saved before the caller's
            // listener runs, so whatever the listener starts already sees the agreement stored.
            SpUtils.putBoolean("is_agree", true);
            SpUtils.putString("LocalInformedConsents", new Gson().toJson(list));

            UserInfoManager.getInstance().saveAgreementVersions();
            // The caller's listener is invoked only after the saves, and it must be non-null, or
            // the click throws after state is already persisted.
            listener.onClick(v);
        }, list, v -> ActivityManager.getInstance().finishAllActivities());
    }

    /**
     * 引导弹窗
     */
    public static void showGuildDialog(Context context, String content, View.OnClickListener listener)
    {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        builder.setTitle(R.string.unkonwn_string);
        builder.setMessage(content);
        builder.setButtonText(R.string.confirm_string);
        builder.setPositiveListener(listener);
        builder.setCancelVisible(false);

        GeneralDialog generalDialog = builder.build();
        generalDialog.show(((Activity) context).getFragmentManager(), "guilddialog");
    }

    /**
     * 身高选择框
     */
    public static void showHeightPicker(Activity activity, int currentHeight, WheelCallback<Integer> callback)
    {
        List<Integer> heights = new ArrayList<>(0);
        // The list holds 50 through 300 inclusive, which is 251 entries, and is rebuilt on every
        // call.
        for (int i = 50; i <= 300; i++) {
            heights.add(i);
        }

        WheelPickerDialog.WheelBuilder<Integer> builder = new WheelPickerDialog.WheelBuilder<>(activity);
        builder.setTitle(R.string.height);
        builder.setItems(heights);
        builder.setSuffix("cm");
        // Only 50 to 300 exist in the list, so a currentHeight outside that range has no matching
        // entry.
        builder.setSelectedItem(currentHeight);
        builder.setCallback(callback);

        WheelPickerDialog<Integer> dialog = builder.build();
        dialog.show(activity.getFragmentManager(), "Height");
    }

    /**
     * 输入手机号
     * */
    public static void showInputPhoneDialog(Context context, View.OnClickListener onConfirmListener) {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        builder.setTitle(R.string.input_phone);
        builder.setMessage(R.string.input_phone_content);
        builder.setPositiveListener(onConfirmListener);
        builder.setCancelVisible(false);
        GeneralDialog pickerDialog = builder.build();
        pickerDialog.show(((Activity) context).getFragmentManager(), "inputphone");
    }

    /**
     * 昵称输入框
     * @param activity 主机Activity
     * @param currentName 当前名字（显示在输入框内）
     * @param callback 回调
     */
    public static void showNicknameDialog(Activity activity, String currentName, InputCallback callback)
    {
        // Fully qualified because the library class shares this class's simple name; the dialog it
        // returns is shown under the tag "nickname".
        com.obrora.extra.dialog.DialogFactory.showInputDialog(activity, activity.getString(R.string.info_name),
                currentName, activity.getString(R.string.input_confirm), activity.getString(R.string.cancel_string), 15, callback)
                .show(activity.getFragmentManager(), "nickname");
    }

    public static void showExitDialog(Activity activity)
    {
        // Confirming finishes the host activity; the dialog is shown with a null tag.
        com.obrora.extra.dialog.DialogFactory.showSimpleDialog(activity, activity.getString(R.string.confirm_title)
                , activity.getString(R.string.exit_hint), v -> activity.finish())
                .show(activity.getFragmentManager(), null);
    }

    /**
     * 显示“确定”风格弹窗
     * @param activity 所需的活动
     * @param titleId 标题id
     * @param contentId 内容id
     * @param okId 确定文本id
     */
    public static void showNoticeDialog(Activity activity, int titleId, int contentId, int okId)
    {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(activity);
        builder.setTitle(titleId);
        builder.setMessage(contentId);
        builder.setButtonText(okId);
        builder.setCancelable(true);
        builder.setCancelVisible(false);

        GeneralDialog generalDialog = builder.build();
        // Uses showAllowingStateLoss, where every other method here calls show.
        generalDialog.showAllowingStateLoss(activity.getFragmentManager(), "ShowNoticeDialog");
    }

    /**
     * 隐私声明弹窗，可选择是否参与产品改进
     */
    public static void showPrivacyDialog(Activity activity, View.OnClickListener listener, List<InformedConsent> list, View.OnClickListener listener2)
    {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(activity);
        builder.setTopSpace(5);
        builder.setMultiChoiceCallback(selectedItems -> {
            // Only one option is offered, so selectedItems holds 0 or 1 entries: 1 means the box
            // is ticked and opt-in is stored as true, otherwise it is stored as false.
            if (1 == selectedItems.size()) {
                JoinProductImprove.setJoinProductImprove(true);

            } else {
                JoinProductImprove.setJoinProductImprove(false);
            }
        });

        builder.setOptions(new String[] {activity.getString(R.string.join_product_improve)});
        builder.setTitle(R.string.privacy_notice_string);
        builder.setButtonText(R.string.disagree_string);
        builder.setOptionHint(R.string.product_improve_hint);
        // The message comes from createPrivacyText, so the consent list must contain two entries
        // by the time the user taps the links.
        builder.setStyledMessage(DialogFactory.createPrivacyText(activity, list));
        builder.setCancelVisible(false);
        // listener2 handles rejection and listener handles the positive action;
        // showInformedConsent relies on this pairing.
        builder.setOnRejectListener(listener2);
        builder.setPositiveListener(listener);

        GeneralDialog generalDialog = builder.build();
        generalDialog.show(activity.getFragmentManager(), "PrivacyDialog");
    }

    /**
     * 体重选择框
     */
    public static void showWeightPicker(Activity activity, int currentWeight, WheelCallback<Integer> callback)
    {
        List<Integer> weights = new ArrayList<>(0);
        // The list holds 20 through 200 inclusive, which is 181 entries; a currentWeight outside
        // that range has no matching entry.
        for (int i = 20; i <= 200; i++) {
            weights.add(i);
        }

        WheelPickerDialog.WheelBuilder<Integer> builder = new WheelPickerDialog.WheelBuilder<>(activity);
        builder.setTitle(R.string.weight_text);
        builder.setItems(weights);
        builder.setSuffix("kg");
        builder.setSelectedItem(currentWeight);
        builder.setCallback(callback);

        WheelPickerDialog<Integer> dialog = builder.build();
        dialog.show(activity.getFragmentManager(), "Weight");
    }
}
