/*
 * A LinearLayout whose measured height is capped at four fifths of the screen height. Width
 * measurement is left as the LinearLayout does it, and all three constructors add nothing beyond
 * the superclass.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.study.vascular.utils.DimenUtils;

public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Example: a 2000 px screen height gives a 1600 px cap. AT_MOST still lets the
            // children make the layout shorter. If the screen-height lookup throws, the caller's
            // original height spec is passed on unchanged.
            int height= (DimenUtils.getScreenHeight() * 4 / 5);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
