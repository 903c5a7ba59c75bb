/*
 * Draws a semicircular gauge of three equal coloured arcs resting on the view's bottom edge. For a
 * result with a positive type, it adds a pointer to the middle of that type's arc and the velocity
 * as text above the centre. setData stores both values and requests a redraw, and onDraw derives
 * all geometry from the current size.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.study.common.utils.ScreenUtils;
import com.study.vascular.R;
import com.study.vascular.persistence.bean.DetectResult;

/**
 * 结果仪表盘：三段弧（柔软、轻度硬化、硬化），指针指向本次结果所在的段，中间显示脉搏波速度
 */
public class DashBoardView extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so starting at 180 and sweeping 180 traces the
     * upper half from left to right.
     */
    private static final float START_ANGLE = 180f;
    private static final float SWEEP_ANGLE = 180f;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final int[] levelColors;
    private int type;
    private float velocity;

    public DashBoardView(Context context) {
        this(context, null);
    }

    public DashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        levelColors = new int[]{getResources().getColor(R.color.level_soft),
                getResources().getColor(R.color.level_little_hard), getResources().getColor(R.color.level_hard)};
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ScreenUtils.dpToPxFloat(12));
        pointerPaint.setStrokeWidth(ScreenUtils.dpToPxFloat(3));
        pointerPaint.setColor(getResources().getColor(R.color.text_title));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.dpToPxFloat(24));
        textPaint.setColor(getResources().getColor(R.color.text_title));
    }

    public void setData(DetectResult result, int age) {
        // A null result is ignored, and the previous reading stays drawn.
        if (result == null) {
            return;
        }
        this.type = result.getType();
        this.velocity = result.getVelocity();
        invalidate();
    }

    /**
     * 指针角度：落在结果类型对应那一段弧的中间
     */
    float getPointerAngle() {
        // Type is clamped to 1..3: type 2 gives 180 + 60 + 30 = 270, straight up, and type 5 is
        // treated as 3, giving 330.
        int level = Math.max(1, Math.min(3, type));
        float segment = SWEEP_ANGLE / levelColors.length;
        return START_ANGLE + segment * (level - 1) + segment / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // The arc must fit both half the width and the height: a 300 by 120 px view with a 30 px
        // stroke gives radius min(150, 120) - 30 = 90.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke / 2;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float segment = SWEEP_ANGLE / levelColors.length;
        for (int i = 0; i < levelColors.length; i++) {
            arcPaint.setColor(levelColors[i]);
            canvas.drawArc(arcRect, START_ANGLE + segment * i, segment, false, arcPaint);
        }
        // Type 0, the value before any setData, draws only the arcs.
        if (type > 0) {
            double angle = Math.toRadians(getPointerAngle());
            float length = radius - stroke;
            // Canvas y grows downward, so sin of 270 degrees, which is -1, points the line up.
            canvas.drawLine(cx, cy, (float) (cx + length * Math.cos(angle)), (float) (cy + length * Math.sin(angle)), pointerPaint);
            canvas.drawText(String.valueOf(velocity), cx, cy - radius / 3, textPaint);
        }
    }
}
