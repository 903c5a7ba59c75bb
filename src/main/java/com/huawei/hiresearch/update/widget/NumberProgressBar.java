/*
 * Draws a horizontal bar split into a reached segment, a percentage label and an unreached
 * segment. The setters validate their input and call invalidate, onMeasure sizes the height to fit
 * the label or the bar, and onDraw places all three pieces from progress and max.
 */
package com.huawei.hiresearch.update.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的水平进度条：已完成段、数字、未完成段
 */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress;
    private int reachedBarColor = Color.rgb(66, 145, 241);
    private int progressTextColor = reachedBarColor;
    private final int unreachedBarColor = Color.rgb(204, 204, 204);
    /**
     * Stroke width of both bar segments, 2dp converted to pixels in the constructor.
     */
    private final float barHeight;
    /**
     * Gap in pixels on each side of the label, 3dp.
     */
    private final float textOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 3 * density;
        // The label size is 10sp, so it follows the user's font scale.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, so onDraw never divides by zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values outside 0..max are dropped silently rather than clamped.
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        invalidate();
    }

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedBarColor = reachedBarColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the larger of the text height and the bar thickness, plus vertical padding;
        // resolveSize lets an exact or at-most spec override it.
        int height = (int) Math.max(paint.descent() - paint.ascent(), barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percentage, truncated: progress 1 of max 3 shows "33%".
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The bar space excludes the label and its two gaps. For example, width 300, no padding, a
        // 20px label, a 6px offset and progress 50/100 give (300-20-12)*0.5 = 134.
        float reachedEnd = left + (right - left - textWidth - 2 * textOffset) * progress / max;
        paint.setStrokeWidth(barHeight);
        if (progress > 0) {
            paint.setColor(reachedBarColor);
            canvas.drawLine(left, centerY, reachedEnd, centerY, paint);
        }
        paint.setColor(progressTextColor);
        // The text starts one gap after the reached end, and subtracting half of descent+ascent
        // centres the glyphs vertically on centerY.
        canvas.drawText(text, reachedEnd + textOffset, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        float unreachedStart = reachedEnd + textWidth + 2 * textOffset;
        // In the example the unreached segment starts at 134+20+12 = 166. At full progress
        // unreachedStart equals right, so that segment is skipped.
        if (unreachedStart < right) {
            paint.setColor(unreachedBarColor);
            canvas.drawLine(unreachedStart, centerY, right, centerY, paint);
        }
    }
}
