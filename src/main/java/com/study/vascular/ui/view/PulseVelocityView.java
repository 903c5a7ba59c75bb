/*
 * Draws a chart of pulse-velocity values over a day, week, month or year, with a draggable thumb
 * below it that picks one point and reports that point's time to a listener. Callers set the mode,
 * start time and current time through the chained setters, then pass data to setResultList.
 * loadResults turns that data into two lists, results and points, whose indexes must stay aligned
 * because markers and the listener look up results by point index. Point coordinates depend on
 * sizes computed in onLayout, which reloads a saved copy of the data when the size changes. Touch
 * events move currentCenterX and selectedPosition, and onDraw reads them back.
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
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.logic.helper.DetectResultTimeComparator;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.utils.DimenUtils;
import com.study.vascular.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 分析类-脉搏波传导速度-
 */
public class PulseVelocityView extends View {
    private static final String TAG = PulseVelocityView.class.getSimpleName();
    /**
     * 日视图X轴的时间标签
     */
    private static final String[] timeLabels = new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"};
    /**
     * Y coordinate of the X axis. It also becomes contentHeight, so velocity 0 maps to this line
     * and maxVelocity maps to y 0.
     */
    private int chartTop;
    private int titleY;
    private int textMargin;
    private int rightMarginSpace;
    private int leftMargin;
    private int bottomMargin;
    /**
     * Top of the velocity scale, set to 20 in initSizes. Every y is contentHeight*(maxVelocity -
     * v)/maxVelocity, so it must be set before data is loaded.
     */
    private int maxVelocity;

    /**
     * Marker for results whose type is neither 2 nor 3. The three marker bitmaps are decoded in
     * setMode and recycled when the view is detached.
     */
    private Bitmap markerBitmapType1;

    private Bitmap markerBitmapType2;

    private Bitmap markerBitmapType3;
    private int bottomLabelY;
    /**
     * Results actually plotted, index-aligned with points. loadResults rebuilds this list; in
     * week, month and year modes it holds exactly one entry per slot.
     */
    private final List<DetectResult> results = new ArrayList<>(0);
    /**
     * Number of days in startTime's month, used in month mode. A value of 0 means not yet
     * computed, and setStartTime resets it to 0.
     */
    private int cachedMonthDays;
    /**
     * 控件宽度
     */
    private int viewWidth;
    /**
     * Extra touch margin around the thumb. It is also the length of the long X-axis ticks.
     */
    private int hitPadding;
    /**
     * Length of the short ticks. The cursor's vertical line also reaches this far past the thumb's
     * top edge.
     */
    private int tickLength;
    private int viewHeight;
    private int touchSlop;
    /**
     * 滑块宽度的一半
     */
    private int halfThumbWidth;
    private int halfThumbHeight;
    private int gridStrokeWidth;
    private Bitmap thumbBitmap;
    private int thinLineWidth;
    private int dashInterval;
    private Paint textPaint;
    private Paint fillPaint;
    private Paint dashPaint;
    private Paint gridPaint;
    private Paint linePaint;
    /**
     * Index into both points and results, or -1 before anything is selected.
     */
    private int selectedPosition = -1;
    /**
     * 是否正在拖动滑块
     */
    private boolean draggingSelection;
    /**
     * Horizontal drag limits, which are the chart's left and right edges. A drag that goes outside
     * them leaves the thumb where it was.
     */
    private float minX;
    private float maxX;
    /**
     * 滑块左边的X坐标
     */
    private float currentCenterX;
    /**
     * Velocity drawn as the dashed average line. It is 6.5 until setAverage is called.
     */
    private float average = 6.5f;
    /**
     * 曲线上各点的坐标
     */
    private PointF[] points;

    /**
     * Time whose day or month is selected first in week, month and year modes.
     */
    private long currentTime;

    /**
     * All three constructors run init, so views built in code or from XML get the same sizes,
     * thumb and paints.
     */
    public PulseVelocityView(Context context) {
        super(context);
        init(context);
    }

    public PulseVelocityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PulseVelocityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 1:日 2:周 3:月 4:年
     */
    private int mode;
    /**
     * Start of the shown period. X positions and date labels are counted in whole days of 86400000
     * ms from it.
     */
    private long startTime;

    /**
     * 选中离X坐标最近的点
     *
     * @param x     触摸事件的X坐标
     * @param flush true:手指抬起，对齐到最近的点并通知选中变化
     */
    private void selectNearestPoint(float x, boolean flush) {
        if (hasNoPoints()) {
            return;
        }
        // Linear scan for the non-null point with the smallest horizontal distance to x. For
        // points at x 100 and 140 and a touch at x 125, the deltas are 25 and 15, so pos becomes
        // 1.
        int pos = -1;
        float nearestDelta = Float.MAX_VALUE;
        for (PointF p : points) {
            if (p == null) {
                continue;
            }
            final float delta = Math.abs(p.x - x);
            if (delta < nearestDelta) {
                // indexOf compares points by value, so when points share the same coordinates, the
                // first one's index is taken.
                pos = Arrays.asList(points).indexOf(p);
                nearestDelta = delta;
            }
        }
        // The listener fires only on a flush that changes the selection, so tapping the point that
        // is already selected notifies nobody.
        boolean flag = pos >= 0 && pos != selectedPosition;
        if (flag && flush) {
            selectedPosition = pos;
            notifySelectChanged(pos);
        }
        // On a flush the thumb snaps onto the chosen point; during a drag it follows the finger.
        if (flush) {
            //currentCenterX 是滑块左边的位置，所以要减去一半的滑块宽度
            currentCenterX = points[pos].x - halfThumbWidth;
        } else {
            currentCenterX = x - halfThumbWidth;
        }
        LogUtils.i(TAG, " getCenterX  mCurrentX " + currentCenterX + " flag " + flag + " up " + flush + " pos " + pos + " mSelectedPosition " + selectedPosition);
    }

    /**
     * Plot height, equal to chartTop after initSizes.
     */
    private int contentHeight;
    //图表宽度：viewWidth - leftMargin - rightMarginSpace
    private int contentWidth;
    /**
     * Where a touch that missed the thumb started; handleMove compares against it to tell a tap
     * from a scroll.
     */
    private float downX;
    private float downY;
    /**
     * Set once such a touch moves past touchSlop, and cleared on each press outside the thumb;
     * handleUp then treats the gesture as a scroll, not a tap.
     */
    private boolean scrollIgnored;
    /**
     * Copy of the last list passed to setResultList, which onLayout reloads when the view's bounds
     * change.
     */
    private List<DetectResult> sourceResults;

    private void loadResults(List<DetectResult> results) {
        // Cleared first because each builder appends to results and relies on results index i
        // matching points[i].
        this.results.clear();
        switch (mode) {
            case 1:
                initDayData(results);
                break;
            // Week and month share one builder since both plot one point per day; only getNumbers
            // differs. An unknown mode leaves points as they were.
            case 2:
            case 3:
                initWeekData(results);
                break;
            case 4:
                initYearData(results);
                break;
        }
    }

    /**
     * 绘制平均值虚线，Y坐标随average变化，X从0到控件宽度
     *
     * @param canvas
     */
    private void drawAverageLine(Canvas canvas) {
        dashPaint.setColor(getResources().getColor(R.color.pvv_average_line));
        LogUtils.i(TAG, "drawAvgValueLine mAverage " + average);
        // Uses the same mapping as the data points. With chartTop at 120 px, maxVelocity 20 and
        // average 6.5, y is 120*13.5/20 = 81 px from the top.
        float currentAverageY = chartTop * (maxVelocity - average) / maxVelocity;
        canvas.drawLine(0, currentAverageY, viewWidth, currentAverageY, dashPaint);
    }

    /**
     * 绘制渐变背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        // Covers everything above the bottom margin; the gradient built in initSizes spans the
        // same height.
        Rect rect = new Rect(0, 0, viewWidth, viewHeight - bottomMargin);
        canvas.drawRect(rect, fillPaint);
    }

    /**
     * 绘制X轴刻度文字
     *
     * @param canvas
     */
    private void drawAxisLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        switch (mode) {
            case 1:
                // Five labels cover 24 hours, so they sit a quarter of the width apart, above
                // every third of drawTicks' 13 ticks.
                float inc_index = contentWidth / 4.0f;
                for (String timeLabel : timeLabels) {
                    String s = timeLabel;
                    canvas.drawText(s, leftMargin + Arrays.asList(timeLabels).indexOf(s) * inc_index, bottomLabelY,
                            textPaint);
                }
                break;
            case 2:
                // Seven days leave six gaps; label i shows startTime plus i days.
                int length = getNumbers() - 1;
                float inc = contentWidth * 1.0f / length;
                for (int i = 0; i < length + 1; i++) {
                    String s = DateUtils2.formatMonthDay(startTime + i * 86400000L);
                    canvas.drawText(s, leftMargin + i * inc, bottomLabelY, textPaint);
                }
                break;
            case 3:
                // Only day 1, day 15 and the last day are labelled, matching the three long ticks
                // in drawTicks. In a 30-day month the step is contentWidth/29 and the middle label
                // sits 14 steps in.
                int mon_length = getNumbers() - 1;
                float text_inc = contentWidth * 1.0f / (mon_length);
                canvas.drawText(DateUtils2.formatMonthDay(startTime), leftMargin, bottomLabelY, textPaint);
                canvas.drawText(DateUtils2.formatMonthDay(startTime + 14 * 86400000L), leftMargin + 14 * text_inc, bottomLabelY, textPaint);
                String last = DateUtils2.formatMonthDay(DateUtils2.lastDayStartOfMonth(startTime));
                canvas.drawText(last, leftMargin + mon_length * text_inc, bottomLabelY, textPaint);
                break;
            case 4:
                // Twelve labels, 1 to 12, spread across eleven gaps.
                int months = getNumbers();
                float month_inc = contentWidth * 1.0f / (months - 1);
                for (int i = 0; i < months; i++) {
                    canvas.drawText(String.valueOf(i + 1), leftMargin + i * month_inc, bottomLabelY, textPaint);
                }
                break;
        }
    }

    /**
     * 在每个点上绘制对应类型的圆点
     *
     * @param canvas
     */
    private void drawMarkers(Canvas canvas) {
        // Every marker is centred on its point using the high marker's size, whichever bitmap is
        // drawn.
        int bitmapWidth = markerBitmapType3.getWidth();
        int bitmapHeight = markerBitmapType3.getHeight();
        for (int i = 0; i < points.length; i++) {
            // getPointOrNext steps forward past null slots and returns a (0,0) point past the end.
            PointF p = getPointOrNext(i, 1);
            // A point with x or y of 0 counts as empty, so a velocity equal to maxVelocity, which
            // maps to y 0, gets no marker.
            if (p.y == 0 || p.x == 0) {
                continue;
            }
            // The type comes from results at the same index, so results and points must stay
            // aligned.
            Bitmap bmp = getMarkerBitmap(i);
            canvas.drawBitmap(
                    bmp,
                    p.x - (bitmapWidth >> 1),
                    p.y - (bitmapHeight >> 1), null);
        }
    }

    /**
     * 绘制曲线
     * 1.就是连接各个点的坐标
     *
     * @param canvas
     */
    private void drawCurve(Canvas canvas) {
        // linePaint is shared with drawGrid and drawCursor, so width and colour are set again on
        // every use.
        linePaint.setStrokeWidth(thinLineWidth);
        linePaint.setColor(getResources().getColor(com.study.vascular.R.color.colorAccent));
        // The curve starts at the first non-empty point and joins each later non-empty point to
        // the previous one; empty slots are bridged by one straight segment.
        PointF prev = getFisrtPoint();
        if (prev == null) {
            return;
        }
        for (int i = 1; i < points.length; i++) {
            PointF p = points[i];
            if (p.x != 0 && p.y != 0) {
                canvas.drawLine(prev.x, prev.y, p.x, p.y, linePaint);
                prev = p;
            }
        }
    }

    private void drawData(Canvas canvas) {
        // Only the curve and markers need data; the axes, grid and cursor are drawn even with no
        // points.
        if (hasNoPoints()) {
            return;
        }
        drawCurve(canvas);
        drawMarkers(canvas);
    }

    /**
     * 第一个坐标不为0的点，曲线从这里开始绘制
     *
     * @return
     */
    private PointF getFisrtPoint() {
        for (PointF p : points) {
            if (p.x != 0 && p.y != 0) {
                return p;
            }
        }
        return null;
    }

    /**
     * 日是13个点，周是7个点，月是当月的天数，年是12个点
     *
     * @return
     */
    private int getNumbers() {
        // Returns -1 for an unknown mode, and onDraw then draws nothing.
        int n = -1;
        switch (mode) {
            case 1:
                n = 13;
                break;
            case 2:
                n = 7;
                break;
            case 3:
                // Computed once per startTime; setStartTime clears the cache.
                if (cachedMonthDays == 0) {
                    cachedMonthDays = DateUtils2.dayOfMonth(startTime);
                }
                n = cachedMonthDays;
                break;
            case 4:
                n = 12;
                break;
        }
        return n;
    }

    /**
     * X轴的描述文字
     *
     * @return
     */
    private String getText() {
        // Axis caption: the time text for day mode and any unlisted mode, the day text for week
        // and month, and the month text for year.
        String text = getResources().getString(R.string.statistics_time);
        switch (mode) {
            case 2:
            case 3:
                text = getResources().getString(R.string.statistics_day);
                break;
            case 4:
                text = getResources().getString(R.string.statistics_month);
                break;
        }
        return text;
    }

    /**
     * 绘制Y轴标题和刻度
     * 脉搏波传导速度(m/s)
     *
     * @param canvas
     */
    private void drawAxes(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        String title = "\u8109\u640f\u6ce2\u4f20\u5bfc\u901f\u5ea6(m/s)";
        float w = textPaint.measureText(title);
        // The title is right-aligned at the top, textMargin in from the right edge.
        canvas.drawText(title, viewWidth - w - textMargin, titleY, textPaint);
        // incK uses integer division, so labels can sit slightly above the grid lines, which
        // drawGrid places using contentHeight/4f.
        int incK = contentHeight / 4;
        String text;
        float yValue;
        // k runs 15, 10, 5, so k/5 is 3, 2, 1 and the labels go at incK times 1, 2 and 3. That is
        // where velocity k falls on the 0 to 20 scale.
        for (int k = 15; k > 0; k = k - 5) {
            text = String.valueOf(k);
            w = textPaint.measureText(text);
            //刻度文字画在对应网格线的上方
            yValue = incK * (4 - (k / 5f)) - dashInterval;
            canvas.drawText(text, viewWidth - w - textMargin, yValue, textPaint);
        }
        /*
         * Y轴刻度 已经绘制过了
         */
        textPaint.setTextSize(DimenUtils.intDp2px(10));
        canvas.drawText(getText(), 0, bottomLabelY, textPaint);
        drawAxisLabels(canvas);
    }

    /**
     * 绘制游标，包括底部虚线、竖线和滑块
     *
     * @param canvas
     */
    private void drawCursor(Canvas canvas) {
        // The dashed track runs through the thumb's vertical centre, inset 12dp on the left and
        // 16dp on the right.
        float avgY = viewHeight - halfThumbHeight;
        float avgXStart = DimenUtils.intDp2px(12);
        float avgXStop = viewWidth - DimenUtils.intDp2px(16);
        dashPaint.setColor(getResources().getColor(R.color.pvv_dash));
        //底部的虚线
        canvas.drawLine(avgXStart, avgY, avgXStop, avgY, dashPaint);

        /*
         * 竖线，长度与滑块对齐
         */
        float lineY = viewHeight - (halfThumbHeight << 1);
        linePaint.setStrokeWidth(DimenUtils.dp2px(0.5f));
        linePaint.setColor(getResources().getColor(com.study.vascular.R.color.colorAccent));
        // The vertical line runs at the thumb's centre x from the top of the view down to
        // tickLength below the thumb's top edge. The thumb's top edge sits at viewHeight minus
        // twice halfThumbHeight, so its bottom meets the view's bottom.
        canvas.drawLine(currentCenterX + halfThumbWidth, 0, currentCenterX + halfThumbWidth, lineY + tickLength, linePaint);
        //绘制滑块
        canvas.drawBitmap(thumbBitmap, currentCenterX, lineY, null);
    }

    /**
     * 绘制水平网格线
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        linePaint.setColor(getResources().getColor(R.color.pvv_grid_line));
        linePaint.setStrokeWidth(DimenUtils.dp2px(0.25f));
        // Three lines at 1/4, 2/4 and 3/4 of contentHeight, where velocities 15, 10 and 5 fall.
        final float inc = contentHeight / 4f;
        for (int i = 0; i < 3; i++) {
            float y = inc * (i + 1);
            canvas.drawLine(0, y, viewWidth, y, linePaint);
        }
    }

    /**
     * 绘制X轴和刻度线，主刻度长为hitPadding，其余为tickLength
     *
     * @param canvas
     */
    private void drawTicks(Canvas canvas) {
        canvas.drawLine(0, chartTop, viewWidth, chartTop, gridPaint);
        int n = getNumbers();
        // n points span the width with n-1 gaps, the same spacing initWeekData and initYearData
        // use for point x.
        float inc = contentWidth / (n - 1.0f);
        for (int i = 0; i < n; i++) {
            float x = leftMargin + i * inc;
            float y = chartTop - hitPadding;
            // Day mode has 13 ticks, 2 hours apart, with long ticks at i = 0, 3, 6, 9 and 12 under
            // the five time labels.
            if (mode == 1 && i % 3 != 0) {
                y = chartTop - tickLength;
            }
            // Month mode draws long ticks only at the three labelled days.
            if (mode == 3 && i != 0 && i != 14 && i != n - 1) {
                y = chartTop - tickLength;
            }
            // Year mode draws long ticks only at the first and last month.
            if (mode == 4 && i != 0 && i != n - 1) {
                y = chartTop - tickLength;
            }
            canvas.drawLine(x, y, x, chartTop, gridPaint);
        }
    }

    /**
     * Picks the marker for the result at the given point index: type 3 gives the high marker, type
     * 2 the middle one, and any other type the low one.
     */
    private Bitmap getMarkerBitmap(int position) {
        DetectResult result = results.get(position);
        int type = result.getType();
        LogUtils.i(TAG, " getVelocity " + result.getVelocity() + " type " + type);
        switch (type) {
            case 2:
                return markerBitmapType2;
            case 3:
                return markerBitmapType3;
        }
        return markerBitmapType1;

    }

    /**
     * @param time long
     * @return X坐标
     */
    private float timeToX(long time) {
        //一天按 86400000 毫秒算
        float v = leftMargin + contentWidth * 1.0f * (time - startTime) / 8.64E07F - halfThumbWidth;
        // Returns a thumb left edge, not a point x: leftMargin, plus the elapsed fraction of a day
        // times contentWidth, minus halfThumbWidth. Six hours after startTime gives a quarter of
        // contentWidth; initDayData adds halfThumbWidth back to get point x.
        return v;
    }

    /**
     * 取指定位置的点，为空时按step取下一个
     *
     * @param position,
     * @param step
     * @return
     */
    private PointF getPointOrNext(int position, int step) {
        // Past the end this returns a (0,0) point, which drawMarkers skips.
        if (position >= points.length) {
            return new PointF();
        }
        PointF p = points[position];
        if (p != null) {
            return p;
        }
        // Recurses in steps of step until it finds a non-null slot or runs off the end.
        return getPointOrNext(position + step, step);
    }

    /**
     * 取指定时间的结果，没有时用默认值补上，结果都加入results
     */
    private DetectResult obtainResult(List<DetectResult> results, long time) {
        // Placeholder built with maxVelocity for a slot without data; the first item whose time is
        // exactly equal replaces it.
        DetectResult result = new DetectResult(time, maxVelocity);
        if (results == null) {
            // Each call appends exactly one entry, so after n calls results holds n items aligned
            // with points.
            this.results.add(result);
            return result;
        }
        for (DetectResult item : results) {
            if (time == item.getTime()) {
                result = item;
                break;
            }
        }
        this.results.add(result);
        return result;
    }

    private void init(Context context) {
        //滑动防抖动
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Decoded here because halfThumbWidth and halfThumbHeight are needed for layout and touch
        // maths before the view is attached.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pvv_thumb);
        halfThumbWidth = thumbBitmap.getWidth() >> 1;
        halfThumbHeight = thumbBitmap.getHeight() >> 1;

        // Fixed dp sizes. chartTop doubles as the plot height, and bottomLabelY places the X
        // labels below the axis.
        leftMargin = DimenUtils.intDp2px(37);
        bottomMargin = DimenUtils.intDp2px(56);
        titleY = DimenUtils.intDp2px(12);
        rightMarginSpace = DimenUtils.intDp2px(42);
        bottomLabelY = DimenUtils.intDp2px(140);
        chartTop = DimenUtils.intDp2px(120);//图表顶部
        textMargin = DimenUtils.intDp2px(8);
        thinLineWidth = DimenUtils.intDp2px(1);
        dashInterval = DimenUtils.intDp2px(2);
        tickLength = DimenUtils.intDp2px(3);
        hitPadding = DimenUtils.intDp2px(6);
        gridStrokeWidth = DimenUtils.dp2px(1.5f);
        // Runs last because the dash pattern and grid stroke read dashInterval and
        // gridStrokeWidth.
        initPaints();
    }

    private void initSizes() {
        // The gradient ends at viewHeight - bottomMargin, so it needs the measured height and is
        // rebuilt on each layout.
        int startColor = Color.parseColor("#CFE8FF");
        int endColor = Color.parseColor("#C7CEFF");
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, viewHeight - bottomMargin, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        fillPaint.setShader(linearGradient);
        maxVelocity = 20;
        //滑块可拖动的范围
        minX = leftMargin;
        maxX = viewWidth - rightMarginSpace;
        // The thumb starts centred on the chart's left edge; loadResults may move it again.
        currentCenterX = minX - halfThumbWidth;// 滑块居中一下
        LogUtils.i(TAG, "initData mCurrentX " + currentCenterX);
        contentWidth = viewWidth - leftMargin - rightMarginSpace;
        contentHeight = chartTop;
    }

    /**
     * 日数据：按时间排序后逐点计算坐标
     *
     * @param results
     */
    private void initDayData(List<DetectResult> results) {
        // Day mode plots the given results as they are, with no padding, so the point count equals
        // the result count.
        if (results != null) {
            this.results.addAll(results);
        }
        // Sorted by time so the curve runs left to right and the last entry is the latest.
        Collections.sort(this.results, new DetectResultTimeComparator());
        this.points = new PointF[this.results.size()];
        for (int i = 0; i < this.results.size(); i++) {
            DetectResult result = this.results.get(i);
            float x = timeToX(result.getTime()) + halfThumbWidth;
            // Velocity 5 with maxVelocity 20 lands at 15/20 of contentHeight, three quarters of
            // the way down.
            float y = contentHeight * (maxVelocity - result.getVelocity()) / maxVelocity;
            points[i] = new PointF(x, y);
        }
        // With no data the thumb sits at startTime; otherwise the latest result is selected and
        // the thumb centred on it.
        if (this.results.isEmpty()) {
            LogUtils.i(TAG, "getCenterX mResult isEmpty mCurrentX " + currentCenterX);
            currentCenterX = timeToX(startTime);
        } else {
            this.selectedPosition = this.results.size() - 1;
            currentCenterX = timeToX(this.results.get(this.selectedPosition).getTime());
            LogUtils.i(TAG, "getCenterX mResult is not Empty mCurrentX " + currentCenterX);

        }
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DimenUtils.intDp2px(9));
        textPaint.setColor(getResources().getColor(R.color.pvv_text));
        fillPaint = new Paint();
        fillPaint.setAlpha(75);
        fillPaint.setStyle(Paint.Style.FILL);
        dashPaint = new Paint();
        dashPaint.setStrokeWidth(DimenUtils.dp2px(0.5f));
        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setColor(getResources().getColor(R.color.pvv_dash));
        // Dash and gap are both dashInterval long.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashInterval, dashInterval}, 0));
        dashPaint.setAntiAlias(true);
        gridPaint = new Paint();
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(getResources().getColor(R.color.pvv_grid));
        gridPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setStrokeWidth(DimenUtils.dp2px(0.5f));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(getResources().getColor(com.study.vascular.R.color.colorAccent));
        linePaint.setAntiAlias(true);
    }

    /**
     * 周、月数据：每天一个点，没有数据的天用默认值
     *
     * @param results
     */
    private void initWeekData(List<DetectResult> results) {
        // Slot i stands for startTime plus i days and takes the result whose time equals that
        // instant exactly, or a placeholder.
        int n = getNumbers();
        float inc = contentWidth / (n - 1.0f);
        this.points = new PointF[n];
        for (int i = 0; i < n; i++) {
            long next = startTime + i * 86400000L;
            DetectResult result = obtainResult(results, next);
            LogUtils.d("PulseVelocityView", " index " + i + " time " + next + " result " + result);
            float x = leftMargin + i * inc;
            float y = contentHeight * (maxVelocity - result.getVelocity()) / maxVelocity;
            this.points[i] = new PointF(x, y);
        }
        // The initial selection is currentTime's day counted from startTime, and the thumb is
        // centred on that slot.
        this.selectedPosition = DateUtils2.daysBetween(currentTime, startTime);
        currentCenterX = leftMargin + this.selectedPosition * inc - halfThumbWidth;
        LogUtils.i(TAG, "initWeekData mCurrentX " + currentCenterX);
    }

    private void initYearData(List<DetectResult> results) {
        int n = getNumbers();
        float inc = contentWidth / (n - 1.0f);
        this.points = new PointF[n];
        for (int i = 0; i < n; i++) {
            // Day 30*i+15 after a year start falls inside month i+1; startOfMonth snaps it to that
            // month's start so it can match result times exactly. For i = 1 that is day 45, in
            // February.
            long temp = startTime + (i * 30 + 15) * 86400000L;// 每月按30天算
            DetectResult result = obtainResult(results, DateUtils2.startOfMonth(temp));// XX月01号
            float x = leftMargin + i * inc;
            float y = contentHeight * (maxVelocity - result.getVelocity()) / maxVelocity;
            this.points[i] = new PointF(x, y);
        }
        // The initial selection is currentTime's month, shifted down by one to index the slots.
        this.selectedPosition = DateUtils2.monthOfYear(currentTime) - 1;
        currentCenterX = leftMargin + this.selectedPosition * inc - halfThumbWidth;
        LogUtils.i(TAG, "initYearData mCurrentX " + currentCenterX);
    }

    private boolean hasNoPoints() {
        return points == null || points.length == 0;
    }

    private void notifySelectChanged(int index) {
        if (listener != null) {
            // Reports the time of the result at the same index, so a placeholder slot reports its
            // own slot time.
            long time = results.get(index).getTime();
            LogUtils.d(TAG, " notifySelectChanged pos " + index + " mResult " + results);
            listener.onSelected(time);
        }
    }

    private void recycleBitmaps() {
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }

        if (markerBitmapType3 != null) {
            markerBitmapType3.recycle();
            markerBitmapType3 = null;
        }

        if (markerBitmapType2 != null) {
            markerBitmapType2.recycle();
            markerBitmapType2 = null;
        }

        if (markerBitmapType1 != null) {
            markerBitmapType1.recycle();
            markerBitmapType1 = null;
        }
    }

    /**
     * These setters only store values and return this for chaining; none reloads data or redraws,
     * so call them before setResultList.
     */
    public PulseVelocityView setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    /**
     * Each call decodes all three markers again; onAttachedToWindow also calls it to restore
     * markers that detach recycled.
     */
    public PulseVelocityView setMode(int mode) {
        this.mode = mode;
        this.markerBitmapType3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pvv_marker_high);
        this.markerBitmapType2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pvv_marker_middle);
        this.markerBitmapType1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pvv_marker_low);
        return this;
    }

    /**
     * 0点 date
     *
     * @param startTime
     * @return
     */
    public PulseVelocityView setStartTime(long startTime) {
        this.startTime = startTime;
        // Clears the month-length cache so month mode recounts days for the new start.
        this.cachedMonthDays = 0;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores bitmaps recycled by onDetachedFromWindow so a reattached view can draw again.
        if (thumbBitmap == null) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pvv_thumb);
        }
        if (markerBitmapType1 == null) {
            setMode(mode);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmaps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = getNumbers();
        if (n < 0) {
            return;
        }
        // Layers are painted back to front: background, ticks, grid, average line, cursor, then
        // curve and markers, then text.
        drawBackground(canvas);
        drawTicks(canvas);
        drawGrid(canvas);
        drawAverageLine(canvas);
        drawCursor(canvas);
        drawData(canvas);
        drawAxes(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass rereads the size and reruns initSizes, which also moves the thumb back
        // to the chart's left edge.
        this.viewHeight = getHeight();
        this.viewWidth = getWidth();
        initSizes();
        // When the bounds change, points are rebuilt from the saved copy because their coordinates
        // depend on contentWidth. The previous selection is then restored if its index still
        // exists.
        if (changed && sourceResults != null) {
            int selected = selectedPosition;
            loadResults(sourceResults);
            if (selected >= 0 && points != null && selected < points.length && points[selected] != null) {
                selectedPosition = selected;
                currentCenterX = points[selected].x - halfThumbWidth;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit box is the thumb widened by hitPadding on each side, from hitPadding
                // above the thumb's centre line down to the view's bottom; a touch outside it may
                // become a tap or a scroll.
                if (event.getX() < currentCenterX - hitPadding
                        || event.getX() > currentCenterX + (halfThumbWidth << 1) + hitPadding
                        || event.getY() < viewHeight - halfThumbHeight - hitPadding
                        || event.getY() > viewHeight) {
                    draggingSelection = false;
                    scrollIgnored = false;
                    downX = event.getX();
                    downY = event.getY();
                    // Returning true keeps the gesture so the later move and up events arrive
                    // here.
                    return true;
                }
                draggingSelection = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                return handleMove(event);
            case MotionEvent.ACTION_UP:
                return handleUp(event);
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still snaps and notifies, just like a release.
                if (draggingSelection) {
                    selectNearestPoint(event.getX(), true);
                    invalidate();
                }
                return true;
        }
        return false;
    }

    /**
     * 处理移动事件
     *
     * @param event
     * @return
     */
    private boolean handleMove(MotionEvent event) {
        if (draggingSelection) {
            // Moves outside minX to maxX are consumed but leave the thumb at its last position.
            if (event.getX() < minX) {
                //don't return!
            } else if (event.getX() > maxX) {
                //don't return!
            } else {
                selectNearestPoint(event.getX(), false);
                invalidate();
            }
            return true;
        }
        //移动距离小于 touchSlop 时不交给父View处理
        if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            scrollIgnored = false;
        } else {
            scrollIgnored = true;
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return true;
    }

    /**
     * 手指抬起时选中最近的点并刷新
     *
     * @param event
     * @return
     */
    private boolean handleUp(MotionEvent event) {
        //拖动滑块后抬起
        if (draggingSelection) {
            // A finished drag snaps to the point nearest the release x and notifies.
            selectNearestPoint(event.getX(), true);
            invalidate();
            return true;
        }
        //没有滑动，视为点击
        if (!scrollIgnored) {
            // A touch that never passed touchSlop counts as a tap, and the point nearest the tap x
            // is selected.
            selectNearestPoint(event.getX(), true);
            invalidate();
            return true;
        }
        return false;
    }

    public void setAverage(float average) {
        // Only stores the value; the line moves on the next redraw.
        this.average = average;
        LogUtils.i(TAG, "setAverage mAverage " + average);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setResultList(List<DetectResult> results) {
        // The copy lets onLayout reload later, while this first load still reads the caller's
        // list.
        this.sourceResults = results == null ? new ArrayList<>() : new ArrayList<>(results);
        loadResults(results);
        // postInvalidate schedules the redraw on the UI thread.
        postInvalidate();
    }

    /**
     * Receives the time of the newly selected slot after a tap, a finished drag or a cancelled
     * drag.
     */
    public interface OnSelectListener {
        void onSelected(long timeMillis);
    }

    private OnSelectListener listener;
}
