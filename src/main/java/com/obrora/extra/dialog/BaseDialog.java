/*
 * Base for framework DialogFragments laid out with a title, a message, a content area and two
 * buttons. A subclass supplies the layout, onViewCreated finds the standard views and wires both
 * buttons to overridable handlers that dismiss by default, and then configureDialog runs. An
 * instance recreated from saved state is dismissed in onCreate and gets no view, so subclass view
 * code runs only for a dialog shown fresh.
 */
package com.obrora.extra.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrora.extra.R;

/**
 * 对话框基类：标题、内容区、确定/取消按钮
 */
public abstract class BaseDialog extends DialogFragment {
    protected TextView titleView;
    protected TextView messageView;
    protected LinearLayout contentLayout;
    protected TextView positiveButton;
    protected TextView negativeButton;
    protected View divider;

    /**
     * The layout must hold both button ids; onViewCreated sets click listeners on them without a
     * null check.
     */
    protected abstract int getLayoutRes();

    /**
     * Called at the end of onViewCreated, after the views are bound, and only when a Dialog
     * exists.
     */
    protected void configureDialog(Dialog dialog) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 系统重建（旋转、进程恢复）的对话框没有构建参数：不再显示
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature has to come before the dialog gets its content view, which is why
        // it is called here, before onCreateView's layout is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning no view means onViewCreated is not called, so subclasses that read
        // constructor-only state never touch it on a recreated instance.
        if (savedInstanceState != null) {
            return null;
        }
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_dialog_message);
        contentLayout = view.findViewById(R.id.ll_dialog_content);
        positiveButton = view.findViewById(R.id.btn_dialog_positive);
        negativeButton = view.findViewById(R.id.btn_dialog_negative);
        divider = view.findViewById(R.id.v_dialog_divider);
        positiveButton.setOnClickListener(this::onPositiveButtonClick);
        negativeButton.setOnClickListener(this::onNegativeButtonClick);
        if (getDialog() != null) {
            configureDialog(getDialog());
        }
    }

    protected void onPositiveButtonClick(View button) {
        dismiss();
    }

    protected void onNegativeButtonClick(View button) {
        dismiss();
    }

    protected int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, 15 dp gives 22.5 + 0.5 = 23.0, which
        // truncates to 23.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int screenHeight() {
        // Full display height in pixels from the current resources, not the dialog's height.
        return getResources().getDisplayMetrics().heightPixels;
    }
}
