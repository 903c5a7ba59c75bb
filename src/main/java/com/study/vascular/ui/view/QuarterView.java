/*
 * Draws a 90-day bar chart of velocity readings. Each DetectResult becomes a thin bar: its x
 * position is its day offset from 90 days before the start of today, and its top maps velocity
 * onto a 0 to maxVelocity scale. setResultList turns results into PointF tops through updatePoints
 * and posts a redraw. onLayout refreshes chart and bar widths, and rebuilds the points when the
 * bounds change, because x positions depend on those widths. onDraw paints the background, bars,
 * ticks, grid lines, dashed average line and labels in that order, each layer over the one before.
 * Bar colors come from each result's type and are set on shared paints before each bar.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.study.vascular.R;
import com.study.common.log.LogUtils;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.DimenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuarterView extends View {
    private static final String TAG = QuarterView.class.getSimpleName();
    /***
     * 图标
     */
    private Bitmap leftIconBitmap;
    private Bitmap rightIconBitmap;
    private int gradientStartColor;
    private int gradientEndColor;
    private int leftMargin;
    private int bottomMargin;
    private float barWidth;

    private int titleY;
    private int rightMargin;
    private int xLabelY;
    private int chartBottom;
    /**
     * Velocity at the top of the plot. Readings map linearly, so velocity 0 sits at chartBottom
     * and 20 at y = 0.
     */
    private int maxVelocity = 20;
    private int axisStrokeWidth;
    private int textMargin;
    private int lineWidth;
    private int shortTickLength;
    private int longTickLength;
    private int chartWidth;
    private int plotHeight;
    /***
     * 平均速度
     */
    private float averageVelocity = 6.5F;
    private int viewHeight;
    private int viewWidth;
    private long todayStartMillis;
    private Paint textPaint;
    private Paint shadowPaint;
    private Paint areaPaint;
    private Paint averagePaint;
    private Paint axisPaint;
    private Paint strokePaint;
    /**
     * Kept index-aligned with points: drawBars reads the type of result i to color bar i.
     */
    private List<DetectResult> detectResults =  new ArrayList<>(0);
    /**
     * 断点位置
     */
    private List<Integer> breakPositions =  new ArrayList<>(0);
    /***
     * 一次记录对应一个PointF点
     */
    private PointF[] points;
    /**
     * Smallest y among the points, which is the top of the tallest bar. setShadowPaint starts its
     * gradient here.
     */
    private float minY;

    public QuarterView(Context context) {
        super(context);
        initValues();
    }

    public QuarterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initValues();
    }

    public QuarterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValues();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(getNumbers() < 0){
            return;
        }
        drawBackground(canvas);//画背景
        drawBars(canvas);//画柱形图
        drawTicks(canvas);//画坐标轴
        drawGridLines(canvas);//画横线
        drawAverageLine(canvas);//画平均线
        drawYAxisLabels(canvas);//画标题
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (leftIconBitmap != null) {
            leftIconBitmap.recycle();
            leftIconBitmap = null;
        }
        if (rightIconBitmap != null) {
            rightIconBitmap.recycle();
            rightIconBitmap = null;
        }
    }

    /**
     * Converts every size from dp to pixels once. initPaints runs last because the background
     * gradient reads the two gradient colors set above.
     */
    private void initValues(){
        leftIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_quarter_left);
        rightIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_quarter_right);
        gradientStartColor = Color.parseColor("#7FCFE8FF");
        gradientEndColor = Color.parseColor("#7FC7CEFF");
        leftMargin = DimenUtils.intDp2px(37);
        bottomMargin = DimenUtils.intDp2px(56);
        titleY = DimenUtils.intDp2px(12);//标题的Y坐标位置
        rightMargin = DimenUtils.intDp2px(42);//右边外边距
        xLabelY = DimenUtils.intDp2px(134);//X轴日期标签的Y坐标
        chartBottom = DimenUtils.intDp2px(120);//X轴的Y坐标
        textMargin = DimenUtils.intDp2px(8);//label距离边缘的距离
        lineWidth = DimenUtils.intDp2px(2);//曲线的宽度
        shortTickLength = DimenUtils.intDp2px(3);//短刻度长度
        longTickLength = DimenUtils.intDp2px(6);//长刻度长度
        axisStrokeWidth = DimenUtils.dp2px(1.5F);//坐标系的轴宽度
        initPaints();
    }

    /**
     * plotHeight is fixed to chartBottom, not the view height, so velocity always maps into the
     * top 120dp. Example: with width 400px and margins of 37px and 42px, chartWidth is 321 and
     * barWidth is 321 / 90 ≈ 3.57px per day.
     */
    private void updateLayoutSizes() {//计算图表区域的尺寸
        viewHeight = getHeight();
        viewWidth = getWidth();
        chartWidth = viewWidth - leftMargin - rightMargin;
        plotHeight =  chartBottom;
        //把90天的时间分散到chartWidth宽度下
        barWidth = 1.0f * chartWidth / 90.0f;
    }

    /**
     * Builds one PointF per result. x is leftMargin plus barWidth times the days since startDay,
     * and y maps velocity downward from the top. A null or empty list sets points to null and
     * leaves detectResults as it was. If the first entry is null, the list is still copied, but
     * the method returns with points unchanged.
     */
    private void updatePoints(List<DetectResult> resultList) {
        long today = DateUtils2.startOfDay(System.currentTimeMillis());
        todayStartMillis  = today;
        // The L suffix makes the last multiply run in long. 90 days is 7,776,000,000 ms, which
        // would overflow an int.
        long startDay = today - 90 * 24 * 3600 * 1000L;
        LogUtils.i(TAG, "startTim " + startDay + " mLineStart " + leftMargin + " mPolyWidth " + chartWidth);
        if (resultList != null && !resultList.isEmpty()) {
            detectResults.clear();
            detectResults.addAll(resultList);
            if(resultList.get(0) == null){
                return;
            }
            points = new PointF[resultList.size()];//新建PointF数组
            DetectResult detectResult;
            minY = chartBottom;
            for (int i = 0; i < resultList.size(); i++) {
                detectResult = resultList.get(i);
                if (i > 0) {
                    // A gap of more than one day (86,400,000 ms) between neighbours marks a break
                    // after the earlier index. breakPositions is only appended to here.
                    if (detectResult.getTime() - resultList.get(i - 1).getTime() > 24 * 3600 * 1000) {
                        breakPositions.add(i - 1);
                    }
                }
                //当前点与最开始的时间差除以一天的毫秒数,转换为天数，然后分散到barWidth的百分比
                float xD = 1.0f * (detectResult.getTime() - startDay) / (24 * 3600 * 1000f);
                float x = leftMargin + barWidth * xD;
                // Example: plotHeight 120 and velocity 6.5 give 120 × 13.5 / 20 = 81. A velocity
                // above maxVelocity gives a negative y, above the view top.
                float y = plotHeight * (maxVelocity - detectResult.getVelocity()) / maxVelocity;
                if(y < minY){
                    minY = y;
                }
                //把速度映射到显示高度，maxVelocity为y轴坐标的顶部值
                points[i] = new PointF(x, y);
            }
            // The last index is always added as the final break.
            breakPositions.add(resultList.size() - 1);
            LogUtils.i(TAG, "mBreakPositions " + breakPositions);
            LogUtils.i(TAG, "mPoints " + Arrays.toString(points));
        }else{
            points = null;
        }
    }

    private void initPaints() {

        //日期、颜色曲线上的文字
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(DimenUtils.sp2px(9.0F));
        textPaint.setAntiAlias(true);//抗锯齿

        //柱形图的填充区域
        shadowPaint = new Paint();
        shadowPaint.setAlpha(0xff);//设置alpha 值从0到255
        shadowPaint.setStyle(Paint.Style.FILL); //设置填充样式为填充

        //背景的渐变区域
        areaPaint = new Paint();
        areaPaint.setAlpha(75);
        areaPaint.setStyle(Paint.Style.FILL);
        // Vertical gradient from gradientStartColor at y = 0 to gradientEndColor at viewHeight -
        // bottomMargin. CLAMP repeats the end colors beyond that range.
        LinearGradient linearGradient = new LinearGradient(0.0F, 0.0F, 0.0F,
                (float) (viewHeight - bottomMargin),
                new int[]{gradientStartColor, gradientEndColor}, (float[]) null,
                Shader.TileMode.CLAMP);
        areaPaint.setShader(linearGradient);

        averagePaint = new Paint();
        averagePaint.setStyle(Paint.Style.FILL);
        averagePaint.setAntiAlias(true);

        axisPaint = new Paint();
        axisPaint.setStrokeWidth((float)axisStrokeWidth);//设置画笔宽度
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(getResources().getColor(R.color.pvv_grid));
        axisPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStrokeWidth(DimenUtils.dp2px(0.5F));//柱形图空心线宽度为0.5
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.colorAccent));
        strokePaint.setAntiAlias(true);
    }

    /**
     * Fills the strip from the top of the view down to the X axis, across the full width.
     */
    private void drawBackground(Canvas canvas){
        Rect rect = new Rect(0, 0, viewWidth, chartBottom);
        canvas.drawRect(rect, areaPaint);
    }

    /**
     * Each bar is a filled rectangle, barWidth wide and centered on the point's x, running from
     * the point's y down to chartBottom, with a stroked line along its top. Example: x 199.4 and
     * barWidth 3.57 span 197.6 to 201.2. detectResults must hold at least as many entries as
     * points.
     */
    private void drawBars(Canvas canvas){
        if(hasNoPoints()){
            return;
        }
        // Set again on every frame because drawGridLines later narrows the same strokePaint.
        strokePaint.setStrokeWidth(lineWidth);
        for(int i = 0; i < points.length; i++){
            Path path = new Path();
            Path fillPath = new Path();
            PointF pointF = points[i];
            int type = detectResults.get(i).getType();
            setShadowPaint(type);
            float left = pointF.x - barWidth/2;
            path.moveTo(left, pointF.y);//空心柱图的线
            fillPath.moveTo(left, pointF.y);//空心柱图的面
            path.lineTo(pointF.x + barWidth/2,pointF.y);
            fillPath.lineTo(pointF.x + barWidth/2,pointF.y);
            fillPath.lineTo(pointF.x + barWidth/2,chartBottom);
            fillPath.lineTo(pointF.x - barWidth/2,chartBottom);
            fillPath.close();
            canvas.drawPath(fillPath, shadowPaint);
            canvas.drawPath(path,strokePaint);

        }
    }

    /***
     * 根据脉冲类型设置颜色
     * @param type
     */
    private void setShadowPaint(int type) {
        LogUtils.i(TAG, "setShadowPaint type " + type);
        if(type == 3){
            gradientStartColor = getResources().getColor(R.color.compare_curveColor);
            gradientEndColor = Color.parseColor("#00F4F1FB");
        }
        if(type == 2){
            gradientStartColor = getResources().getColor(R.color.compare_curveColor3);
            gradientEndColor = Color.parseColor("#00FFC4B5");
        }
        if(type == 1){
            gradientStartColor = getResources().getColor(R.color.quarter_good);
            gradientEndColor = Color.parseColor("#00EDF4FC");
        }
        strokePaint.setColor(gradientStartColor);
        shadowPaint.setAlpha(90);//设置透明度
        LinearGradient stopLinearGradient = new LinearGradient(0.0F, minY, 0.0F, chartBottom,
        new int[]{gradientStartColor, gradientEndColor}, new float[]{0.0F, 1.0F}, Shader.TileMode.MIRROR);
        shadowPaint.setShader(stopLinearGradient);
    }

    /**
     * Draws the X axis across the full width at chartBottom. Ten ticks are spread over chartWidth,
     * so with chartWidth 321 the gap is 321 / 9 ≈ 35.7. Ticks at i = 0, 3, 6 and 9 are long and
     * line up with the four date labels.
     */
    private void drawTicks(Canvas canvas) {
        //X轴
        canvas.drawLine((float)(0), (float)chartBottom, (float)viewWidth, (float)chartBottom, axisPaint);

        //X轴上的刻度
        int num = getNumbers();
        float gap = chartWidth / (num - 1.0F);
        for (int i = 0; i < num; i++) {
            float x = leftMargin + gap * i;
            // Tick length is folded into the start y: long ticks rise longTickLength above the
            // axis, the others shortTickLength.
            float y = (float)chartBottom - (float)(i % 3 == 0 ? longTickLength : shortTickLength);
            if (i % 3 == 0) {
                canvas.drawLine(x, y, x, (float)chartBottom, axisPaint);
            } else {
                canvas.drawLine(x, y, x, (float)chartBottom, axisPaint);
            }
        }
    }

    /**
     * Three groups of three intervals plus the closing tick gives 10 tick positions and 9 gaps.
     */
    private int getNumbers(){
        return 3*3 + 1;
    }

    /**
     * Splits plotHeight into quarters and draws lines at 1/4, 2/4 and 3/4. With plotHeight 120
     * these are y = 30, 60 and 90, which are velocities 15, 10 and 5 and match the labels drawn by
     * drawYAxisLabels.
     */
    private void drawGridLines(Canvas canvas) {
        /**
         * 绘制矩形框内部的横线
         */
        strokePaint.setColor(getResources().getColor(R.color.pvv_grid_line));
        strokePaint.setStrokeWidth(DimenUtils.dp2px(0.25F));

        float gap = plotHeight / 4.0f;
        for (int i = 0; i < 3; i++) {
            canvas.drawLine(0, gap * (i + 1), viewWidth, gap * (i + 1), strokePaint);
        }
    }

    /**
     * Dashes and gaps are both lineWidth long. y uses the same velocity mapping as the bars: 6.5
     * gives 81 when chartBottom is 120.
     */
    private void drawAverageLine(Canvas canvas) {
        averagePaint.setStrokeWidth(DimenUtils.dp2px(0.5F));
        averagePaint.setColor(getResources().getColor(R.color.pvv_average_line));
        averagePaint.setPathEffect(new DashPathEffect(new float[]{(float)lineWidth,
                (float)lineWidth}, 0.0F));
        LogUtils.i(TAG, "drawAvgValueLine mAverage " + averageVelocity);
        float average =  chartBottom * (maxVelocity - averageVelocity) / maxVelocity;
        canvas.drawLine(0, average, viewWidth, average, averagePaint);
    }

    /**
     * The title and the 15, 10 and 5 labels are right-aligned textMargin from the right edge. Each
     * label's y is chartHeight × (4 - value / 5) - lineWidth. With chartHeight 30 and lineWidth 2,
     * 15 lands at 28, just above the grid line at 30.
     */
    private void drawYAxisLabels(Canvas canvas) {
        textPaint.setColor(getResources().getColor(R.color.quarter_text_light));
        textPaint.setTextAlign(Paint.Align.LEFT);
        String metaTitle = "脉搏波传导速度(m/s)";
        //绘制右边的标题
        float stringWidth = textPaint.measureText(metaTitle);
        canvas.drawText(metaTitle, viewWidth - stringWidth - textMargin, titleY, textPaint);
        // Integer division happens before the cast, so any fraction of plotHeight / 4 is dropped.
        float chartHeight = (float)(plotHeight / 4);
        //绘制右边的刻度
        float gap = 5;
        int value = 15;
        while(value > 0){
            String label = String.valueOf(value);
            stringWidth = textPaint.measureText(label);
            // gap is a float, so value / gap is float division.
            float y = chartHeight * (4 - value/gap) - lineWidth;
            canvas.drawText(label, viewWidth - stringWidth - textMargin, y, textPaint);
            value -= 5;
        }
        drawDateLabels(canvas);//绘制底部的时间
    }

    /***
     * 绘制3个月的时间
     * @param canvas
     */
    private void drawDateLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.pvv_text));
        long DAY_IN_MILLIS = 24 * 3600 * 1000;
        int num = getNumbers() - 1;
        float gap = 1.0F * chartWidth / num * 3;
        float x = leftMargin;
        for (int i = 0; i < 4; i++) {
            String dateStr = DateUtils2.formatMonthDay(todayStartMillis - (3 - i) * 30L * DAY_IN_MILLIS);
            canvas.drawText(dateStr, x, xLabelY, textPaint);
            x += gap;
        }
    }

    /**
     * Sizes are refreshed before any rebuild. A copy of detectResults is passed because
     * updatePoints clears detectResults before adding from its argument, and passing the field
     * itself would empty it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = getHeight();
        viewWidth = getWidth();
        updateLayoutSizes();
        if (changed && points != null) {
            updatePoints(new ArrayList<>(detectResults));
        }
    }

    /**
     * Does not invalidate, so the new value shows on the next draw.
     */
    public void setAverage(float average){
        averageVelocity = average;
        LogUtils.i(TAG, "setAverage mAverage " + averageVelocity);
    }

    /**
     * If this is called before layout, barWidth is still 0 and every x equals leftMargin until a
     * changed layout rebuilds the points. postInvalidate lets this be called off the UI thread.
     */
    public void setResultList(List<DetectResult> list){
        updatePoints(list);
        postInvalidate();
    }

    private boolean hasNoPoints(){
        return points == null  || points.length == 0;
    }

}
