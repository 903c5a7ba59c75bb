/*
 * A fixed style returning the result_btn_hard, result_head_hard and result_hard resources, which
 * IconStyleFactory hands out for type 3.
 */
package com.study.vascular.ui.fragment.iconstyle;

import com.study.vascular.R;

public class IconStyleThree implements IconStyle {
    @Override
    public int getIconResId() {
        return R.drawable.result_btn_hard;
    }

    @Override
    public int getBackgroundResId() {
        return R.drawable.result_head_hard;
    }

    @Override
    public int getTextResId() {
        return R.string.result_hard;
    }
}
