/*
 * Base view for an ECG strip on a square grid. onLayout derives the cell size, sample spacing and
 * baseline from the height. onDraw paints background, grid, curve and labels in that order, so
 * later layers sit on top. drawCurve and drawLabels are empty hooks here, while the wave path,
 * paints, toScreenY and the time settings are protected for subclasses to use. A bottomMargin
 * strip below the grid is kept for labels.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.study.common.utils.ScreenUtils;
import com.study.vascular.R;

/**
 * 单导联心电波形的结果视图：网格背景、波形、底部秒数刻度（25mm/s，每秒500个点，每格0.04s）
 */
public class ECGCheckResultView extends View {
    protected Paint backgroundPaint = new Paint();
    protected Paint gridPaint = new Paint();
    protected Paint wavePaint = new Paint();
    protected Paint textPaint = new Paint();
    protected Path wavePath = new Path();
    protected double sampleStepX;//相邻数据点之间的x间距
    protected float gridSpacingX;//单个格子的宽度
    protected float gridSpacingY;//单个格子的高度
    protected float baselineY;//波形基线y坐标
    protected float bottomMargin;//底部时间刻度区域的高度
    protected float labelOffset;
    protected float textSize;
    protected int startSecond;
    protected int drawTimeSize;
    protected double valueRange = 1;//一格代表的数值

    public ECGCheckResultView(Context context) {
        this(context, null);
    }

    public ECGCheckResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ECGCheckResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initValues runs from this constructor, before textSize is given to textPaint, so a
        // subclass override runs before that subclass's own field initialisers.
        initValues();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(R.color.checkResultBgColor));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(ScreenUtils.dpToPxFloat(0.25f));
        gridPaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setColor(getResources().getColor(R.color.checkWaveColor));
        wavePaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.checkLabelColor));
    }

    protected void initValues() {
        bottomMargin = ScreenUtils.dpToPx(20);
        labelOffset = ScreenUtils.dpToPx(13);
        textSize = ScreenUtils.dpToPx(12);
        startSecond = 0;
        drawTimeSize = 2;
    }

    protected void drawBackground(Canvas canvas) {
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight() - bottomMargin), backgroundPaint);
        drawGrid(canvas);
        // The gridSpacingY > 0 test ends the loop before the first layout: spacing is then 0, and
        // i * 0 would never pass the limit. Every fifth line uses the high colour.
        for (int i = 0; gridSpacingY > 0 && i * gridSpacingY <= getHeight() - bottomMargin; i++) {
            gridPaint.setColor(getResources().getColor(i % 5 == 0 ? R.color.checkGridHighColor : R.color.checkGridColor));
            canvas.drawLine(0, i * gridSpacingY, getWidth(), i * gridSpacingY, gridPaint);
        }
    }

    protected void drawGrid(Canvas canvas) {
        for (int i = 0; gridSpacingX > 0 && i * gridSpacingX <= getWidth(); i++) {
            gridPaint.setColor(getResources().getColor(i % 5 == 0 ? R.color.checkGridHighColor : R.color.checkGridColor));
            canvas.drawLine(i * gridSpacingX, 0, i * gridSpacingX, getHeight() - bottomMargin, gridPaint);
        }
    }

    protected void drawCurve(Canvas canvas) {
    }

    protected void drawLabels(Canvas canvas) {
    }

    //数值换算为y坐标，并限制在网格区域内
    protected double toScreenY(double value) {
        // Example: height 320 and bottomMargin 20 give a cell of 10 and a baseline of 150, so
        // value 2 maps to 130 and value 20 to -50, clamped to 0.
        double y = baselineY - value / valueRange * gridSpacingY;
        return Math.max(0, Math.min(getHeight() - bottomMargin, y));
    }

    /**
     * Neither setter redraws, so call invalidate for a change to show.
     */
    public void setDrawTimeSize(int drawTimeSize) {
        this.drawTimeSize = drawTimeSize;
    }

    public void setStartSecond(int startSecond) {
        this.startSecond = startSecond;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //网格区30格高，横向与纵向格子等宽；每25格为1秒（500个点）
        gridSpacingY = (getHeight() - bottomMargin) / 30;
        gridSpacingX = gridSpacingY;
        // Five cells per 100 samples matches 25 cells per 500-sample second; a 10 px cell gives
        // 0.5 px per sample.
        sampleStepX = gridSpacingX * 5.0 / 100;
        baselineY = (getHeight() - bottomMargin) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawCurve(canvas);
        drawLabels(canvas);
    }
}
