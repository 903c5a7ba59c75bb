/*
 * Dialog with a translucent, untitled theme whose window is stretched to cover the screen and
 * painted with the scope_guide_bg colour. The dialog sets no content view of its own.
 */
package com.study.vascular.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.study.vascular.R;

/**
 * 扫描引导层：铺满屏幕的半透明弹框，内容由 ScopeGuideHelper 设置
 */
public class ScopeGuideDialog extends android.app.Dialog {

    public ScopeGuideDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // getWindow can return null, in which case the styling is skipped instead of failing.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.scope_guide_bg)));
            // Without MATCH_PARENT in both directions, the window would wrap its content instead
            // of covering the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
