/*
 * A fixed style returning the result_btn_soft, result_head_soft and result_soft resources, which
 * IconStyleFactory hands out for type 1.
 */
package com.study.vascular.ui.fragment.iconstyle;

import com.study.vascular.R;

public class IconStyleOne implements IconStyle {

    @Override
    public int getIconResId() {
        return R.drawable.result_btn_soft;
    }

    @Override
    public int getBackgroundResId() {
        return R.drawable.result_head_soft;
    }

    @Override
    public int getTextResId() {
        return R.string.result_soft;
    }
}
