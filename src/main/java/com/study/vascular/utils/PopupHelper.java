/*
 * Builds and shows PopupWindows next to an anchor view: a two-option picker, an input panel, and a
 * tip bubble with normal and error variants. Each popup inflates a layout, sizes itself to its
 * content and drops the window background. It then measures the content to learn its size before
 * showing, computes screen coordinates from the anchor's on-screen position, and calls
 * showAtLocation. The public methods return the shown window.
 */
package com.study.vascular.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.study.common.log.LogUtils;
import com.study.vascular.R;

import java.text.MessageFormat;
import java.util.Arrays;

public class PopupHelper {
    private static final String TAG = "b1";

    /**
     * 弹框选择事件
     */
    public interface OptionListener {
        /**
         * 选择事件
         *
         * @param index 选择项序号
         */
        void onOptionSelected(int index);
    }

    /**
     * 显示选择弹框
     *
     * @param context  上下文
     * @param anchor   定位控件
     * @param listener 选择事件
     * @return 弹框实例
     */
    private static PopupWindow createOptionPopup(Context context, View anchor, OptionListener listener) {
        // listener must be non-null. It is called from the click lambdas after the popup is
        // dismissed, with 0 for take_picture and 1 for from_cell.
        PopupWindow popupWindow = new PopupWindow(context);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.popup_menu_list, null);
        popupWindow.setContentView(linearLayout);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        // Only this popup is outside-touchable; the input and tip popups set false.
        popupWindow.setOutsideTouchable(true);
        // With clipping off, the window may be placed partly outside the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(null);
        TextView cameraView = linearLayout.findViewById(R.id.take_picture);
        TextView fileView = linearLayout.findViewById(R.id.from_cell);
        cameraView.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onOptionSelected(0);
        });
        fileView.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onOptionSelected(1);
        });
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size before
        // the window is shown.
        popupWindow.getContentView().measure(0, 0);
        popupWindow.getContentView().getMeasuredWidth();
        int popupHeight = popupWindow.getContentView().getMeasuredHeight();
        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Anchor at x 100, width 80, density 2 gives x = 100 - 40 + 10 = 70. Anchor y 400 and
        // popup height 120 give y = 400 + 60 = 460. With NO_GRAVITY both are screen pixels.
        int x = location[0] - anchor.getWidth() / 2 + DimenUtils.intDp2px(5);//弹框位置x
        int y = location[1] + popupHeight / 2;//弹框位置y
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return popupWindow;
    }

    /**
     * 显示补充说明信息弹框
     *
     * @param context 上下文
     * @param anchorView 定位控件
     */
    public static PopupWindow showInputPopup(Context context, View anchorView) {
        PopupWindow popupWindow = new PopupWindow(context);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_input, null);
        popupWindow.setContentView(linearLayout);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.getContentView().measure(0, 0);
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location); //anchor为弹出窗口的目标控件
        // Puts the popup's right edge 25 px past the anchor's right edge and its top 15 px above
        // the anchor's bottom, in raw pixels rather than dp. An anchor at (500, 300), 100 by 40,
        // with popup width 300 gives x 325 and y 325.
        int x = location[0] - popupWidth + anchorView.getWidth() + 25; //弹框位置x
        int y = location[1] + anchorView.getHeight() - 15; //弹框位置y

        LogUtils.i(TAG, "showInputWindow location " + Arrays.toString(location) + " x " + x + " y " + y);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        return popupWindow;
    }

    /**
     * 显示提示弹框
     *
     * @param context 上下文
     * @param anchor  定位控件
     * @param tip     提示
     * @param bgRes   弹框背景资源id
     * @return 弹框实例
     */
    private static PopupWindow createTipPopup(Context context, View anchor, String tip, int bgRes) {
        PopupWindow popupWindow = new PopupWindow(context);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View tipLayout = mLayoutInflater.inflate(R.layout.popup_meun_tips, null);
        popupWindow.setContentView(tipLayout);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(null);
        TextView tvTip = tipLayout.findViewById(R.id.tv_tip);
        tvTip.setText(tip);
        // The background goes on the content view because the window background is null. bgRes
        // selects the normal or error look.
        tipLayout.setBackgroundResource(bgRes);
        popupWindow.getContentView().measure(0, 0);
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        int popupHeight = popupWindow.getContentView().getMeasuredHeight();
        final int[] location = new int[2];
        anchor.getLocationOnScreen(location); //anchor为弹出窗口的目标控件
        // Centres the bubble directly above the anchor. An anchor at (200, 600), width 100, with a
        // 160 by 60 popup gives x 170 and y 540.
        int x = location[0] + anchor.getWidth() / 2 - popupWidth / 2;
        int y = location[1] - popupHeight;
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return popupWindow;
    }

    /**
     * 数量提示弹框
     *
     * @param context 上下文
     * @param anchor  定位控件
     * @param count   数量
     * @return 弹框实例
     */
    public static PopupWindow showCountPopup(Context context, View anchor, int count) {
        // The count is passed as a String, so MessageFormat inserts its digits as they are,
        // without number formatting such as grouping separators.
        return createTipPopup(context, anchor, MessageFormat.format(context.getString(R.string.positioner_success), String.valueOf(count)), R.drawable.popup_tips_bg_normal);
    }

    /**
     * 提示弹框
     *
     * @param context 上下文
     * @param anchor  定位控件
     * @return 弹框实例
     */
    public static PopupWindow showTipPopup(Context context, View anchor) {
        return createTipPopup(context, anchor, context.getString(R.string.positioner_fail), R.drawable.popup_tips_bg_error);
    }

    /**
     * 选择弹框
     *
     * @param context  上下文
     * @param anchor   定位控件
     * @param listener 选择事件
     * @return 弹框实例
     */
    public static PopupWindow showOptionPopup(Context context, View anchor, OptionListener listener) {
        return createOptionPopup(context, anchor, listener);
    }
}
