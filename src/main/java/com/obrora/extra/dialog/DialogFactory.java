package com.obrora.extra.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.view.View;

import com.obrora.extra.callback.InputCallback;

/**
 * 对话框构建工厂
 */
public class DialogFactory {

    /**
     * 按钮文本对话框
     *
     * @param context
     * @param title
     * @param message
     * @param positive
     * @return
     */
    public static DialogFragment showMessageDialog(Context context, int title, int message, View.OnClickListener positive) {
        // Title and message are resource IDs that the builder resolves at once through
        // context.getString. With cancelable false, neither the back key nor a touch outside
        // closes the dialog.
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveListener(positive);
        return builder.create();
    }

    /**
     * 按钮文本对话框
     *
     * @param context
     * @param title
     * @param message
     * @param positive
     * @return
     */
    public static DialogFragment showSimpleDialog(Context context, String title, String message, View.OnClickListener positive) {
        // Cancelable and canceledOnTouchOutside keep their builder defaults of true, so both the
        // back key and a touch outside close this dialog.
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveListener(positive);
        return builder.create();
    }

    /**
     * 按钮文本对话框
     *
     * @param context
     * @param title       标题
     * @param message     消息
     * @param positive    确定按钮点击监听
     * @param cancel      取消按钮点击监听
     * @return DialogFragment
     */
    public static DialogFragment showTwoButtonDialog(Context context, String title, String message, View.OnClickListener positive, View.OnClickListener cancel) {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        // configureDialog checks cancelable first, so false here blocks both the back key and a
        // touch outside.
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveListener(positive);
        builder.setNegativeListener(cancel);
        return builder.create();
    }

    /**
     * 普通按钮文本对话框
     *
     * @param context
     * @param title
     * @param message
     * @param cancelTouch
     * @param positive
     * @return
     */
    public static DialogFragment showCancelableDialog(Context context, String title, String message, boolean cancelTouch,
                                                      View.OnClickListener positive) {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // When cancelTouch is false, both back and outside touch are blocked. When it is true,
        // outside touch also works, because canceledOnTouchOutside defaults to true.
        builder.setCancelable(cancelTouch);
        builder.setPositiveListener(positive);
        return builder.create();
    }

    /**
     * 包含图标对话框，一般用于操作响应提示
     *
     * @param context
     * @param title
     * @param message
     * @param iconRes
     * @param dismissListener
     * @return
     */
    public static BaseDialog showProgressDialog(Context context, int title, int message,
                                                int iconRes, View.OnClickListener dismissListener) {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        // Mode 4 draws iconRes above the message, and an iconRes of 0 shows no icon. In this mode
        // the positive click goes to dismissListener.
        builder.setButtonMode(4); // 图标
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false); // 默认不可取消
        builder.setIconRes(iconRes);
        builder.setPositiveListener(dismissListener);
        return builder.create();
    }

    /**
     * 输入框对话框
     *
     * @param context
     * @param title
     * @param inputText
     * @param inputTip
     * @param positive
     * @param maxLength
     * @param callback
     * @return
     */
    public static DialogFragment showInputDialog(Context context, String title, String inputText, String inputTip, String positive, int maxLength,
                                                 InputCallback callback) {
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        // In mode 1, confirm goes through submitInput, and the dialog closes only after valid
        // input reaches the callback. A maxLength of 0 or less turns off truncation.
        builder.setButtonMode(1); // 输入
        builder.setTitle(title);
        builder.setInputText(inputText);
        builder.setNegativeText(positive);
        builder.setInputTip(inputTip);
        builder.setMaxLength(maxLength);
        builder.setInputCallback(callback);
        return builder.create();
    }
}
