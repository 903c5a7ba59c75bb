/*
 * Draws a two-band result chart: a light background with an upper and a lower grid of 30 rows
 * each, a title for each band, one polyline of the stored values in the upper band, second labels
 * along a bottom strip, and an icon in the top-right corner. onLayout derives all geometry (cell
 * size, band offsets, baselines, point spacing) from the view height. onDraw then paints
 * background, curve, time labels and icon in that order, so layout has to run before the first
 * draw gives useful coordinates. refresh clears the path and posts a redraw. Touches are consumed
 * only for a press that lands inside the icon's bounds.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.study.common.log.LogUtils;
import com.study.common.utils.ScreenUtils;
import com.study.vascular.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EPCheckResultView extends View {
    private static final String TAG = EPCheckResultView.class.getSimpleName();
    protected Paint backgroundPaint = new Paint();
    protected Paint gridPaint = new Paint();
    protected Paint curvePaint = new Paint();
    protected Paint textPaint = new Paint();
    protected Path curvePath = new Path();
    protected Path secondaryPath = new Path();
    /**
     * Read by index in drawCurve, one point per entry, each mapped to a y through toCurveY.
     */
    protected List<Double> values = new CopyOnWriteArrayList<>();
    /**
     * Set in onLayout to graphHeight + gridTop, which is the upper baseline shifted down by one
     * band; toGridY subtracts scaled values from it.
     */
    protected float yOrigin;//下半部分曲线的基准y坐标
    /**
     * Set to yUnit * 25 / 500, so 20 points fit in one grid cell and 500 points fill the 25 cells
     * between two second labels.
     */
    protected double xStep;//相邻数据点之间的x间距
    protected double xStepAlt;
    /**
     * Measured from the top of the view; toCurveY subtracts scaled values from it, so a value of 0
     * sits two thirds of the way down the upper band.
     */
    protected float graphHeight;//上半部分曲线的基准y坐标
    /**
     * Cells are square because onLayout also assigns this value to xUnit.
     */
    protected float yUnit;//单个格子的高度
    protected float xUnit;//单个格子的宽度
    protected float bottomMargin;//底部时间刻度区域的高度
    /**
     * Equals topPadding plus the 30 rows of the upper band, so the lower band's line i is drawn at
     * i * yUnit + gridTop.
     */
    protected float gridTop;//下半部分网格的起始y坐标
    protected float textSize;
    protected Bitmap icon;
    protected float labelOffset;
    protected RectF iconBounds;
    /**
     * The label at tick i reads startSecond + i followed by the unit string.
     */
    protected int startSecond;//起始秒数
    protected int topPadding;
    protected int drawTimeSize;
    /**
     * A value equal to valueRange moves the point one yUnit in toGridY, so a smaller range gives a
     * steeper scale.
     */
    protected double valueRange;
    /**
     * Works like valueRange for the upper band: with dataRange 0.5, a value of 1.0 lands two cells
     * above graphHeight.
     */
    protected double dataRange;

    public EPCheckResultView(Context context) {
        this(context, null);
    }

    public EPCheckResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPCheckResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initPaints calls initValues first, so textSize already holds its pixel value when
        // textPaint reads it.
        initPaints();
    }

    /**
     * Both titles are left-aligned at x 0; the lower one's baseline is shifted by gridTop so it
     * sits in the same place relative to its band.
     */
    private void drawLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(getContext().getString(R.string.ep_check_view_up), 0, topPadding, textPaint);
        canvas.drawText(getContext().getString(R.string.ep_check_view_down), 0, gridTop + topPadding, textPaint);
    }

    private void initPaints() {
        initValues();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getContext().getResources().getColor(R.color.colorEEE9E9));
        backgroundPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(getContext().getResources().getColor(R.color.colorEECCCCCC));
        gridPaint.setStrokeWidth(ScreenUtils.dpToPxFloat(0.25f));
        gridPaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setColor(getContext().getResources().getColor(R.color.black));
        curvePaint.setStrokeWidth(ScreenUtils.dpToPx(1));
        curvePaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.colorEE444947));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private boolean isTouchInIcon(MotionEvent event) {
        return iconBounds != null && iconBounds.contains(event.getX(), event.getY());
    }

    protected void drawBackground(Canvas canvas) {
        // The fill stops bottomMargin above the bottom edge, leaving the time-label strip
        // unpainted.
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight() - bottomMargin), backgroundPaint);
        drawHorizontalGrid(canvas);
        drawVerticalGrid(canvas);
        drawLabels(canvas);
    }

    //上下两部分各画31条横线，每5格一条深色线
    protected void drawHorizontalGrid(Canvas canvas) {
        // Draws 31 lines (i from 0 to 30) at yUnit spacing, with a darker colour on every fifth
        // line; each line is drawn twice, at y for the upper band and at y + gridTop for the lower
        // band.
        for (int i = 0; i <= 30; i++) {
            float y = i * yUnit;
            if (i % 5 != 0) {
                gridPaint.setColor(getContext().getResources().getColor(R.color.colorEECCCCCC));
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
                gridPaint.setColor(getContext().getResources().getColor(R.color.colorEECCCCCC));
                canvas.drawLine(0, y + gridTop, getWidth(), y + gridTop, gridPaint);
            } else {
                gridPaint.setColor(getContext().getResources().getColor(R.color.colorEE9B9B9B));
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
                gridPaint.setColor(getContext().getResources().getColor(R.color.colorEE9B9B9B));
                canvas.drawLine(0, y + gridTop, getWidth(), y + gridTop, gridPaint);
            }
        }
    }

    protected void drawCurve(Canvas canvas) {
        curvePath.reset();
        //按xStep间隔依次连接各数据点，超出视图宽度后停止
        int i = 0;
        // The loop stops at the end of the list or once x passes the view width, so values beyond
        // the right edge are not drawn; with yUnit 10 px, xStep is 0.5 px and a 1080 px width fits
        // 2161 points.
        for (double x = 0; i < values.size() && x <= getWidth(); i++, x += xStep) {
            double y = toCurveY(values.get(i));
            // The first point uses moveTo so the line does not start from the path's origin.
            if (curvePath.isEmpty()) {
                curvePath.moveTo((float) x, (float) y);
            } else {
                curvePath.lineTo((float) x, (float) y);
            }
        }
        canvas.drawPath(curvePath, curvePaint);
    }

    //每25格画一个秒数刻度
    protected void drawXLabels(Canvas canvas) {
        int i = 0;
        // The baseline sits labelOffset below the top of the bottom strip.
        float y = getHeight() - bottomMargin + labelOffset;
        String value = getResources().getString(R.string.secondary);
        float textWidth = textPaint.measureText(value);
        float maxWidth = xUnit * 25;
        float x = 0;
        // The label at x 0 is left-aligned so it starts at the edge; labels whose text would run
        // past the width are right-aligned at their tick, and all others are centred on it.
        while (x < getWidth()) {
            x = i * maxWidth;
            if (i == 0) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(startSecond + value, x, y, textPaint);
            } else if (x + textWidth > getWidth()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText((startSecond + i) + value, x, y, textPaint);
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText((startSecond + i) + value, x, y, textPaint);
            }
            i++;
        }
    }

    /**
     * Each column is split into two segments: the upper one stops topPadding above gridTop,
     * leaving room for the lower band's title, and the lower one runs from gridTop down to the
     * time strip.
     */
    protected void drawVerticalGrid(Canvas canvas) {
        int i = 0;
        float x = 0;
        while (x < getWidth()) {
            x = i * xUnit;
            if (i % 5 != 0) {
                gridPaint.setColor(getContext().getResources().getColor(R.color.colorEECCCCCC));
                canvas.drawLine(x, 0, x, gridTop - topPadding, gridPaint);
                canvas.drawLine(x, gridTop, x, getHeight() - bottomMargin, gridPaint);
            } else {
                gridPaint.setColor(getContext().getResources().getColor(R.color.colorEE9B9B9B));
                canvas.drawLine(x, 0, x, gridTop - topPadding, gridPaint);
                canvas.drawLine(x, gridTop, x, getHeight() - bottomMargin, gridPaint);
            }
            i++;
        }
    }

    //在右上角画图标
    protected void drawIcon(Canvas canvas) {
        // The bounds are computed once, on the first draw that has an icon, from the width at that
        // moment, and onTouchEvent then tests presses against them.
        if ((iconBounds == null || iconBounds.isEmpty()) && icon != null) {
            iconBounds = new RectF(getWidth() - icon.getWidth(), 0, getWidth(), icon.getHeight());
        }
        if (iconBounds != null) {
            canvas.drawBitmap(icon, null, iconBounds, null);
        }
    }

    //把数值换算成下半部分网格中的y坐标，并限制在下半部分网格内
    protected double toGridY(double value) {
        // Example: with yUnit 10, valueRange 2 and value 4, v is 20 and y is yOrigin - 20; results
        // are clamped between gridTop and the top of the time strip.
        double v = (yUnit / valueRange) * value;
        double y = yOrigin - v;
        if (y < gridTop) {
            y = gridTop;
        } else if (y > getHeight() - bottomMargin) {
            y = getHeight() - bottomMargin;
        }
        return y;
    }

    //把数值换算成上半部分网格中的y坐标，并限制在上半部分网格内
    protected double toCurveY(double value) {
        // The result is clamped to the upper band, from 0 down to 30 * yUnit.
        double v = (yUnit / dataRange) * value;
        double y = graphHeight - v;
        if (y < 0d) {
            y = 0d;
        } else if (y > 30 * yUnit) {
            y = 30 * yUnit;
        }
        return y;
    }

    public void refresh() {
        curvePath.reset();
        // postInvalidate queues onDraw, which rebuilds the curve from values.
        postInvalidate();
    }

    /**
     * Called from the constructor through initPaints, before the first layout; every size is
     * converted from dp to pixels here.
     */
    protected void initValues() {
        LogUtils.i(TAG, "initValue");
        bottomMargin = ScreenUtils.dpToPx(20);
        textSize = ScreenUtils.dpToPx(12);
        startSecond = 0;
        drawTimeSize = 2;
        labelOffset = ScreenUtils.dpToPx(13);
        topPadding = ScreenUtils.dpToPx(10);
        icon = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_result_icon);

    }

    public void setDrawTimeSize(int drawTimeSize) {
        this.drawTimeSize = drawTimeSize;
    }

    public void setStartSecond(int startSecond) {
        this.startSecond = startSecond;
    }

    public void setType(int type) {
        invalidate();
    }

    public void setTime(long time) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the grid is painted first so that the curve, labels and icon are drawn
        // over it.
        drawBackground(canvas);
        drawCurve(canvas);
        drawXLabels(canvas);
        drawIcon(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = getHeight();
        //上半区域（去掉底部刻度和顶部留白）高度的2/3
        graphHeight = ((getHeight() - bottomMargin - topPadding) / 2F) * 4 / 6;
        //上下两部分各30格
        yUnit = (getHeight() - bottomMargin - ScreenUtils.dpToPx(9)) / 2 / 30;
        // The pixel width of 25 cells, since xUnit equals yUnit; the spacing below divides it into
        // 500 steps.
        double range = yUnit * 5.0 * 5.0;
        xUnit = yUnit;
        xStep = (range / 500);
        xStepAlt = (range / 100);
        // Example: height 640, bottomMargin 40, 9 dp taken as 27 px: yUnit = (640 - 40 - 27) / 2 /
        // 30 = 9.55, so gridTop = topPadding + 286.5.
        gridTop = topPadding + 30 * yUnit;
        yOrigin = graphHeight + gridTop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered here, so
        // only presses that start on the icon are consumed.
        return event.getAction() == MotionEvent.ACTION_DOWN && isTouchInIcon(event);
    }
}
