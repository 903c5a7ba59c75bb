/*
 * Shows a horizontal row of dot images and lights a growing prefix of them, either all at once or
 * as a repeating cycle driven by a Handler every 500 ms. The constructor builds the dots from
 * styled attributes. setStar is the single place that assigns each child its active or inactive
 * drawable, and each public method removes any pending cycle tick before changing the display.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.study.vascular.R;
import com.study.vascular.utils.DimenUtils;

/**
 * 类描述：圆点样式
 */
public class CircularPointBarView extends LinearLayout {
    private float starSize;
    private float starSpacing;
    private int starCount;
    private Drawable activeDrawable;
    private Drawable inactiveDrawable;
    private int activeIndex = 0;
    private Handler handler = new Handler();

    public CircularPointBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        // Attributes are read by index: size, count, inactive drawable, active drawable, spacing.
        // Size and spacing default to 10 dp and count to 3.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularPointView);
        starSize = a.getDimension(0, DimenUtils.intDp2px(10));
        starSpacing = a.getDimension(4, DimenUtils.intDp2px(10));
        starCount = a.getInteger(1, 3);

        inactiveDrawable = a.getDrawable(2);
        activeDrawable = a.getDrawable(3);
        a.recycle();

        for (int i = 0; i < starCount; i++) {
            ImageView iv = new ImageView(getContext());
            // Only dots before the last get a fixed size and a right margin; the last keeps the
            // default params that addView supplies.
            if (i < starCount - 1) {
                final LayoutParams lp = new LayoutParams(Math.round(starSize), Math.round(starSize));
                lp.setMargins(0, 0, Math.round(starSpacing), 0);
                iv.setLayoutParams(lp);
            }
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageDrawable(inactiveDrawable);
            iv.setImageDrawable(inactiveDrawable);
            addView(iv);
        }

    }
    /**
     * Children 0 to rating-1 get the active drawable and the rest the inactive one, so rating
     * ranges from 0 to starCount.
     */
    private void setStar(int rating) {
        for (int i = 0; i < rating; i++) {
            ImageView iv = (ImageView) getChildAt(i);
            iv.setImageDrawable(activeDrawable);
        }
        for (int i = rating; i < starCount; i++) {
            ImageView iv = (ImageView) getChildAt(i);
            iv.setImageDrawable(inactiveDrawable);
        }
    }

    public void resetStars() {
        handler.removeCallbacks(starRunnable);
        setStar(0);
    }
    public void highlightAll() {
        handler.removeCallbacks(starRunnable);
        setStar(starCount);
    }
    public void startCycling() {
        // Runs the first step at once instead of after 500 ms. activeIndex is not reset, so
        // cycling resumes where it last stopped.
        handler.removeCallbacks(starRunnable);
        starRunnable.run();
    }
    Runnable starRunnable = new Runnable() {
        @Override
        public void run() {
            // activeIndex covers starCount+1 states. With 3 dots the display lights 0, 1, 2 and 3
            // dots, then wraps to 0, one step per 500 ms.
            if(activeIndex <= starCount){
                setStar(activeIndex);
                activeIndex++;
            }
            else{
                activeIndex = 0;
                setStar(activeIndex);
                activeIndex++;
            }
            handler.postDelayed(this, 500);
        }
    };
}
