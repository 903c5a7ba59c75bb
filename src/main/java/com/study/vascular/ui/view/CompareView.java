/*
 * Draws a chart that compares one detection result with age-based reference values. Age runs from
 * 18 to 70 on x and velocity from 4 upward on y, with shaded areas below the lower bound, between
 * the bounds and above the upper bound, and median, lower and upper curves taken from
 * ReferenceTables. onLayout turns the view size, padding and the size of one digit into plot edges
 * and the unit steps stepX and stepY, and ageToX and valueToY map data into pixels from those. The
 * static chart is rendered once into an off-screen bitmap and reused by onDraw until onLayout
 * replaces that bitmap; only the position marker is drawn straight onto the screen canvas each
 * frame. setPoint computes the marker's corner, and if it runs before layout, onLayout replays it.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.study.vascular.R;
import com.study.vascular.ReferenceTables;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.utils.DimenUtils;

/**
 * 参考值比较图
 */
public class CompareView extends View {

    /**
     * Kept so onLayout can replay setPoint when it arrived before the plot geometry existed; a
     * null argument hides the marker but leaves this field unchanged.
     */
    private DetectResult point; // 被测个体的检测结果
    /**
     * Set back to false only when onLayout creates a new buffer, so moving the marker never
     * re-renders the chart.
     */
    private boolean drawn = false; // 图像是否绘制完成
    private boolean pendingPoint = false; // 点是否有待绘制(onLayout前调用setPoint的情况)

    // 参数
    private float textSize; // 文字大小
    private int textColor; // 文字颜色
    /**
     * Velocities above this are not plotted at their value; the marker is pinned to the top edge
     * of the plot instead. Defaults to 20 when the attribute is absent.
     */
    private int velocityLimit; // 最大速度

    private int lowerFillColor; // 正常值以下颜色填充
    private int upperFillColor; // 正常值以上颜色填充
    private int baseFillColor; // 默认颜色填充
    /**
     * drawLabels reads entries 0 to 2, so the resource array needs at least three.
     */
    private String[] labels; // 区域标签

    private int firstLabelColor; // 第一区域标签颜色
    private int secondLabelColor; // 第二区域标签颜色
    private int thirdLabelColor; // 第三区域标签颜色

    private Paint axisPaint; // 轴画笔
    private Paint curvePaint; // 曲线画笔
    private Paint gridPaint; // 网格画笔
    private Paint fillPaint; // 填充画笔
    private Paint textPaint; // 绘制文字画笔

    private Bitmap buffer; // 缓冲位图
    private Canvas bufferCanvas; // 缓存画布

    /**
     * Measured from the digit "0" in initPaints; layout uses digitWidth and textHeight as units
     * for the margins around the plot.
     */
    private int digitWidth; // 数字宽度
    private int textHeight; // 绘制文本高度

    /**
     * Top-left corner of the marker bitmap; onDraw draws the marker only when both coordinates are
     * nonzero, so setting them to 0 hides it.
     */
    private float pointX; // 测量点x
    private float pointY; // 测量点y

    private int plotLeft; // 图左边距
    private int plotRight; // 图右边距
    private int plotTop; // 与plotBottom相同, x轴所在高度
    private int plotBottom; // 图底边距
    private int plotWidth; // 图总宽度

    private float stepX; // x每单位递进距离
    private float stepY; // y每单位递进距离

    private Bitmap markerBitmap; // 绘制点位图
    private int markerWidth; // 绘制点位图宽度
    private int markerHeight; // 绘制点位图高度
    /**
     * Height of the arrow icon; it fixes the plot's vertical extent because stepY is this value
     * divided by 7.
     */
    private int topInset; // 顶部消减数

    private int viewWidth;
    private int viewHeight;

    private int paddingLeft;

    private int paddingRight;

    public CompareView(Context context) {
        this(context, null);
    }

    public CompareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);  // 读取自定义属性参数

        markerBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_position);
        markerWidth = markerBitmap.getWidth();
        markerHeight = markerBitmap.getHeight();
        // Only the icon's height is used; the decoded bitmap is not kept.
        topInset = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_arrow)
                .getHeight(); // 顶部空白

        // Must follow readAttributes, because the paints take textSize, textColor and
        // baseFillColor from the fields it sets.
        initPaints(context); // 初始化画笔
    }

    /**
     * 获取xml中自定义属性参数值
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        labels = getResources().getStringArray(R.array.compare_lables);
        final TypedArray array = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CompareViewStyle, defStyleAttr, 0);
        textSize = array
                .getDimension(R.styleable.CompareViewStyle_compare_textSize, DimenUtils.sp2px(10));
        textColor = array.getColor(R.styleable.CompareViewStyle_compare_textColor,
                getResources().getColor(R.color.compare_textColor));
        velocityLimit = array.getInt(R.styleable.CompareViewStyle_compare_velocityLimit, 20);

        // All three fill colors fall back to the same color resource, so without attributes the
        // three regions share one color.
        lowerFillColor = array.getColor(R.styleable.CompareViewStyle_compare_fillLowerColor,
                getResources().getColor(R.color.compare_fillColor));
        upperFillColor = array.getColor(R.styleable.CompareViewStyle_compare_fillUpperColor,
                getResources().getColor(R.color.compare_fillColor));
        baseFillColor = array.getColor(R.styleable.CompareViewStyle_compare_fillBaseColor,
                getResources().getColor(R.color.compare_fillColor));

        firstLabelColor = array.getColor(R.styleable.CompareViewStyle_compare_firstLabelColor,
                getResources().getColor(R.color.compare_firstLabelColor));
        secondLabelColor = array.getColor(R.styleable.CompareViewStyle_compare_secondLabelColor,
                getResources().getColor(R.color.compare_secondLabelColor));
        thirdLabelColor = array.getColor(R.styleable.CompareViewStyle_compare_thirdLabelColor,
                getResources().getColor(R.color.compare_thirdLabelColor));

        // Comes after every read, since the TypedArray can no longer be read once recycled.
        array.recycle(); // 回收
    }

    /**
     * Builds every paint from the current attribute fields. onLayout calls it again whenever it
     * replaces the buffer, which also restores the fillPaint and textPaint colors that drawFills
     * and drawLabels overwrite.
     */
    private void initPaints(Context context) { // 轴画笔
        axisPaint = new Paint();
        axisPaint.setColor(0xFF000000);
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setStrokeWidth(DimenUtils.intDp2px(1));
        axisPaint.setAntiAlias(true); // 曲线画笔
        curvePaint = new Paint();
        curvePaint.setColor(context.getResources().getColor(R.color.compare_curveColor));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);// 网格画笔
        context.getResources().getColor(R.color.compare_gridColor);
        gridPaint = new Paint();
        gridPaint.setColor(context.getResources().getColor(R.color.compare_gridDottedLine));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DimenUtils.dp2px(0.25f));
        // Grid lines alternate 2dp drawn and 2dp gap.
        gridPaint.setPathEffect(
                new DashPathEffect(new float[]{DimenUtils.intDp2px(2), DimenUtils.intDp2px(2)},
                        0.0f));
        gridPaint.setAntiAlias(true); // 填充画笔
        fillPaint = new Paint();
        fillPaint.setColor(baseFillColor);
        fillPaint.setAntiAlias(true); // 初始化绘制文本画笔
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        Rect rect = new Rect();
        // The bounds of a single digit set digitWidth and textHeight; with a digit 12px wide, for
        // example, plotLeft becomes paddingLeft + 24 + 2dp.
        textPaint.getTextBounds("0", 0, 1, rect);
        digitWidth = rect.width();
        textHeight = rect.height();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees both bitmaps and drops most paints. drawMarker reloads the marker, and onLayout
        // rebuilds the buffer and the paints because a null or recycled buffer fails its reuse
        // check.
        super.onDetachedFromWindow();
        if (bufferCanvas != null) {
            bufferCanvas = null;
        }
        if (markerBitmap != null) {
            markerBitmap.recycle();
            markerBitmap = null;
        }
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
        if (axisPaint != null) {
            axisPaint = null;
        }
        if (curvePaint != null) {
            curvePaint = null;
        }
        if (gridPaint != null) {
            gridPaint = null;
        }
        if (textPaint != null) {
            textPaint = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bufferCanvas is only set in onLayout, so this branch relies on layout running before the
        // first draw.
        if (!drawn) {
            // 绘制一份新的缓存
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // 重置
            // Fills go first so that grid, axes and curves paint over them; drawAxes ends with
            // drawLabels, which leaves textPaint in a label color.
            drawFills(bufferCanvas); // 填充区域
            drawAxes(bufferCanvas); // 画轴
            drawAxisArrows(bufferCanvas); // 绘制尖头
            drawCurves(bufferCanvas); // 曲线
            drawn = true;
        }
        // 将缓存位图输出到画布
        canvas.drawBitmap(buffer, 0, 0, null);
        // 绘制当前的点
        if (pointX != 0 && pointY != 0) {
            // The marker goes onto the screen canvas, not into the buffer, so moving it needs only
            // invalidate.
            drawMarker(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom); // 页面宽度
        viewWidth = getWidth();
        viewHeight = getHeight();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight(); // 绘制区域边距计算
        // For example, with width 720, no padding, digitWidth 12 and 2dp equal to 4px: plotRight
        // is 696, plotLeft 28, plotWidth 696 - 24 - 28 = 644.
        plotRight = viewWidth - paddingLeft - paddingRight - digitWidth * 2;
        // Pixel row of the x axis and of velocity 4; the plot reaches up from here to row
        // textHeight + 7dp, about topInset higher.
        plotBottom = topInset + textHeight + DimenUtils.intDp2px(7);
        plotLeft = paddingLeft + digitWidth * 2 + DimenUtils.intDp2px(2);
        plotTop = plotBottom;
        plotWidth = plotRight - digitWidth * 2 - plotLeft;
        // plotWidth is an int, so this divides as integers: 644 / 6 gives 107. The six columns
        // hold ages 18, 30, 40, 50, 60 and 70 at their centers.
        stepX = plotWidth / 6; // 年龄从18 - 70
        // Also integer division; seven grid rows lie above the axis, each worth 2 velocity units
        // in valueToY, so the top row is velocity 18.
        stepY = topInset / 7;
        // Replayed only now that plotLeft and plotTop are nonzero, since setPoint defers while
        // they are 0.
        if (pendingPoint) {
            setPoint(point); // 重新设置点
            pendingPoint = false;
        }
        // The buffer is reused only if it is still live and matches the view size; otherwise a new
        // one is made, the paints are rebuilt and the chart is redrawn on the next onDraw.
        if (buffer == null || buffer.isRecycled()
                || buffer.getWidth() != viewWidth || buffer.getHeight() != viewHeight) {
            if (buffer != null && !buffer.isRecycled()) {
                buffer.recycle();
            }
            buffer = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            initPaints(getContext()); // 画笔可能已在onDetachedFromWindow中释放
            drawn = false; // 新缓存需要重新绘制
        }
        // Rewrapped on every layout, so after layout bufferCanvas targets the current buffer.
        bufferCanvas = new Canvas(buffer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width =
                measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec); // 控件的宽度
        // Height ignores heightMeasureSpec: it is the plot (topInset), one text row for the title
        // above, one for the age labels below, and 15dp of spacing.
        int height =
                topInset + textHeight * 2 + DimenUtils.intDp2px(15); // 曲线图的高度
        setMeasuredDimension(width, height);
    }

    /**
     * 根据测量模式计算控件宽度
     */
    private int measureDimension(int defaultSize, int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int result = defaultSize;
        // UNSPECIFIED and AT_MOST both take the larger of the suggested minimum and the offered
        // size, so the view takes all the width its parent allows; EXACTLY uses the size as given.
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultSize, size);
                break;
            case MeasureSpec.AT_MOST:
                result = Math.max(defaultSize, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }
        return result;
    }

    /**
     * 设置被测个体
     */
    public void setPoint(DetectResult point) {
        // Null hides the marker without touching this.point or pendingPoint.
        if (point == null) {
            pointY = 0;
            pointX = 0;
            invalidate();
            return;
        }
        this.point = point;

        // Zero edges mean onLayout has not run yet; the point is then stored and replayed from
        // there.
        if (plotLeft != 0 && plotTop != 0) {
            float velocity = point.getVelocity(); // 获取速度

            int age = point.getAge();
            // Ages outside 18..70 go to the nearest end: 12 is drawn at 18, and 85 at 70.
            age = (age < 18 ? 18 : age); // 最小18岁
            age = (age > 70 ? 70 : age); // 最大70岁

            // Centers the marker horizontally on the age column; markerWidth / 2 is integer
            // division.
            pointX = ageToX(age) - markerWidth / 2;
            // A velocity of -1 hides the marker instead of placing it.
            if (velocity == -1) {
                pointY = 0;
                pointX = 0;
                invalidate();
                return;
            } else if (velocity > velocityLimit) {
                // The marker's bottom edge rests on the plot's top edge, row textHeight + 7dp.
                pointY = textHeight + DimenUtils.intDp2px(7) - markerHeight;
            } else {
                // Values under 4 are drawn at the axis. With plotBottom 200 and stepY 10, velocity
                // 10 maps to 200 - 6 * 5 = 170, and the marker's bottom edge ends up 2dp below
                // that row.
                velocity = (velocity < 4 ? 4 : velocity); // 速度在4以上
                pointY = valueToY(velocity) - markerHeight + DimenUtils.intDp2px(2);
            }
            invalidate();
        } else {
            pendingPoint = true;
        }
    }

    private void drawFills(Canvas canvas) {
        // Three closed areas built from the first AGES.length - 20 table entries, each starting at
        // plotLeft and reaching the right edge plotLeft + plotWidth.
        Path base = new Path();
        Path upper = new Path();
        Path lower = new Path();
        // base follows the upper bound, rises at the right edge from velocity 18.5 to the plot
        // top, and returns along the top: the area above the upper bound.
        base.moveTo(plotLeft, valueToY(ReferenceTables.UPPER_BOUND_TABLE[0]));
        // upper follows the lower bound forward and the upper bound backward, enclosing the band
        // between them.
        upper.moveTo(plotLeft, valueToY(ReferenceTables.LOWER_BOUND_TABLE[0]));
        lower.moveTo(plotLeft, valueToY(ReferenceTables.LOWER_BOUND_TABLE[0]));
        // Index 0 is visited again after the moveTo, which adds a segment from plotLeft to the
        // first age's column.
        for (int i = 0; i < ReferenceTables.AGES.length - 20; i++) {
            base.lineTo(ageToX(ReferenceTables.AGES[i]),
                    valueToY(ReferenceTables.UPPER_BOUND_TABLE[i]));
            upper.lineTo(ageToX(ReferenceTables.AGES[i]),
                    valueToY(ReferenceTables.LOWER_BOUND_TABLE[i]));
            lower.lineTo(ageToX(ReferenceTables.AGES[i]),
                    valueToY(ReferenceTables.LOWER_BOUND_TABLE[i]));
        }
        base.lineTo(plotLeft + plotWidth, valueToY(18.5f));
        base.lineTo(plotLeft + plotWidth, textHeight + DimenUtils.intDp2px(7));
        base.lineTo(plotLeft, textHeight + DimenUtils.intDp2px(7));
        base.close();
        // Painted in baseFillColor, which fillPaint still holds from initPaints because this only
        // runs on a freshly built buffer.
        canvas.drawPath(base, fillPaint); // 画出上限以上的默认区域
        upper.lineTo(plotLeft + plotWidth, valueToY(11f));
        upper.lineTo(plotLeft + plotWidth, valueToY(18.5f)); // 从尾到头绘
        // Walks the upper bound back to index 1; the next segment ends at plotLeft, where the path
        // began, rather than at the first age's column.
        for (int i = ReferenceTables.AGES.length - 1 - 20; i > 0; i--) {
            upper.lineTo(ageToX(ReferenceTables.AGES[i]),
                    valueToY(ReferenceTables.UPPER_BOUND_TABLE[i]));
        }
        upper.lineTo(plotLeft, valueToY(ReferenceTables.UPPER_BOUND_TABLE[0]));
        upper.close();
        // The band between the bounds takes upperFillColor; the area below the lower bound takes
        // lowerFillColor.
        fillPaint.setColor(upperFillColor);
        canvas.drawPath(upper, fillPaint);
        // lower closes down to the x axis at plotTop, covering everything beneath the lower bound.
        lower.lineTo(plotLeft + plotWidth, valueToY(11f));
        lower.lineTo(plotLeft + plotWidth, plotTop);
        lower.lineTo(plotLeft, plotTop);
        lower.close();
        fillPaint.setColor(lowerFillColor);
        canvas.drawPath(lower, fillPaint);
    }

    private void drawMarker(Canvas canvas) {
        // Reloads the icon if onDetachedFromWindow recycled it and refreshes its size before
        // drawing at the corner setPoint computed.
        if (markerBitmap == null || markerBitmap.isRecycled()) {
            markerBitmap = BitmapFactory
                    .decodeResource(getResources(), R.mipmap.icon_position);
            markerWidth = markerBitmap.getWidth();
            markerHeight = markerBitmap.getHeight();
        }
        canvas.drawBitmap(markerBitmap, pointX, pointY, null);
    }

    private void drawCurves(Canvas canvas) {
        // Uses the same table entries as drawFills but starts at the first age's column, not
        // plotLeft. Width, dash and color are set before each stroke because curvePaint is shared
        // with drawAxes.
        Path median = new Path();
        median.moveTo(ageToX(ReferenceTables.AGES[0]),
                valueToY(ReferenceTables.MEDIAN_TABLE[0]));
        for (int i = 1; i < ReferenceTables.AGES.length - 20; i++) {
            median.lineTo(ageToX(ReferenceTables.AGES[i]),
                    valueToY(ReferenceTables.MEDIAN_TABLE[i]));
        }
        curvePaint.setStrokeWidth(DimenUtils.intDp2px(2));
        curvePaint.setPathEffect(
                new DashPathEffect(new float[]{DimenUtils.intDp2px(6), DimenUtils.intDp2px(4)},
                        -DimenUtils.intDp2px(1)));
        curvePaint.setColor(getResources().getColor(R.color.compare_curveColor));
        canvas.drawPath(median, curvePaint);

        Path lower = new Path();
        lower.moveTo(ageToX(ReferenceTables.AGES[0]),
                valueToY(ReferenceTables.LOWER_BOUND_TABLE[0]));
        for (int i = 1; i < ReferenceTables.AGES.length - 20; i++) {
            lower.lineTo(ageToX(ReferenceTables.AGES[i]),
                    valueToY(ReferenceTables.LOWER_BOUND_TABLE[i]));
        }
        // The upper curve below keeps this width and dash; only its color changes.
        curvePaint.setStrokeWidth(DimenUtils.dp2px(1.5f));
        curvePaint.setPathEffect(
                new DashPathEffect(new float[]{DimenUtils.intDp2px(3), DimenUtils.intDp2px(4)},
                        0.0f));
        curvePaint.setColor(getResources().getColor(R.color.compare_curveColor2));
        canvas.drawPath(lower, curvePaint);

        Path upper = new Path();
        upper.moveTo(ageToX(ReferenceTables.AGES[0]),
                valueToY(ReferenceTables.UPPER_BOUND_TABLE[0]));
        for (int i = 1; i < ReferenceTables.AGES.length - 20; i++) {
            upper.lineTo(ageToX(ReferenceTables.AGES[i]),
                    valueToY(ReferenceTables.UPPER_BOUND_TABLE[i]));
        }
        curvePaint.setColor(getResources().getColor(R.color.compare_curveColor3));
        canvas.drawPath(upper, curvePaint);
    }

    private void drawAxes(Canvas canvas) {
        // One dotted vertical line per column center; each label starts one digit width left of
        // its line, which centers a two-digit number.
        for (int i = 0; i < 6; i++) {
            canvas.drawLine(plotLeft + stepX * i + stepX / 2, plotTop, plotLeft + stepX * i + stepX / 2,
                    textHeight + DimenUtils.intDp2px(7), gridPaint);
            if (i == 0) {
                canvas.drawText(String.valueOf(18),
                        plotLeft + stepX * i - digitWidth + stepX / 2,
                        plotTop + textHeight + DimenUtils.intDp2px(4), textPaint); // x轴起点值
            } else {
                canvas.drawText(String.valueOf(20 + i * 10),
                        plotLeft + stepX * i - digitWidth + stepX / 2,
                        plotTop + textHeight + DimenUtils.intDp2px(4), textPaint); // x轴年龄值
            }
        }
        // An extra line at the plot's right end, beyond the 70 column, closes the grid.
        canvas.drawLine(plotLeft + plotWidth, plotTop, plotLeft + plotWidth,
                textHeight + DimenUtils.intDp2px(7), gridPaint); // 70岁 构建x轴值
        // Only the origin's 4 is drawn here; the loop below adds 8, 12 and 16.
        canvas.drawText(String.valueOf(4), // 从4开始
                plotLeft - digitWidth - DimenUtils.intDp2px(4),
                plotBottom, textPaint);
        canvas.drawText(getContext().getString(R.string.compare_age_tip),
                plotLeft + plotWidth + DimenUtils.intDp2px(2),
                plotTop + textHeight + DimenUtils.intDp2px(4), textPaint);
        String message = this.getResources().getString(R.string.velocity_1) + "  (m/s)";
        canvas.drawText(message,
                plotLeft + digitWidth * 2,
                textHeight, textPaint);
        //同龄平均值
        canvas.drawText("同龄平均值",
                viewWidth - paddingRight - digitWidth * 10,
                textHeight, textPaint);
        curvePaint.setStrokeWidth(DimenUtils.intDp2px(1));
        curvePaint.setPathEffect(
                new DashPathEffect(new float[]{DimenUtils.intDp2px(2), DimenUtils.intDp2px(3)},
                        -DimenUtils.intDp2px(1)));
        curvePaint.setColor(getResources().getColor(R.color.compare_curveColor));
        // A short dashed sample in the median curve's color, left of the legend text and at half
        // the text height.
        canvas.drawLine(viewWidth - paddingRight - digitWidth * 10 - DimenUtils.intDp2px(40),
                textHeight / 2,
                viewWidth - paddingRight - digitWidth * 10 - DimenUtils.intDp2px(4),
                textHeight / 2, curvePaint);

        // Grid rows for i = 1..7, each stepY above the axis; labels go on even rows with value 4 +
        // 2i (8, 12, 16), and two-digit values shift left by two digit widths instead of one.
        for (int i = 0; i < 8; i++) {
            if (i != 0) {
                canvas.drawLine(plotLeft, plotBottom - stepY * i,
                        plotLeft + plotWidth,
                        plotBottom - stepY * i, gridPaint); // y轴刻度水平线
            }
            if (i % 2 == 0 && i != 0) {
                int value = 4 + i * 2;
                int margin = (value > 10) ? 2 : 1;
                canvas.drawText(String.valueOf(value),
                        plotLeft - (digitWidth * margin) - DimenUtils.intDp2px(4),
                        plotBottom - stepY * i + textHeight / 2, textPaint); // y轴单位
            }
        }
        // Drawn last here because it changes textPaint's color and does not restore it.
        drawLabels(canvas); // 区域说明标签
    }

    private void drawAxisArrows(Canvas canvas) {
        // The y axis runs from the x axis to the top of the view, with a two-stroke arrowhead.
        canvas.drawLine(plotLeft, plotBottom, plotLeft, 0, axisPaint);
        canvas.drawLine(plotLeft - DimenUtils.dp2px(2.5f), DimenUtils.dp2px(3.5f), plotLeft, 0, // 两个箭头
                axisPaint);
        canvas.drawLine(plotLeft + DimenUtils.dp2px(2.5f), DimenUtils.dp2px(3.5f), plotLeft, 0,
                axisPaint);
        // The x axis reaches plotRight, two digit widths past the fill, and its arrow tip ends 2dp
        // further right.
        canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, axisPaint); // x轴
        canvas.drawLine(plotRight - DimenUtils.dp2px(1.5f), plotBottom - DimenUtils.dp2px(2.5f),
                plotRight + DimenUtils.intDp2px(2), plotBottom, axisPaint); // 两个箭头
        canvas.drawLine(plotRight - DimenUtils.dp2px(1.5f), plotBottom + DimenUtils.dp2px(2.5f),
                plotRight + DimenUtils.intDp2px(2), plotBottom, axisPaint);
    }

    private void drawLabels(Canvas canvas) {
        // Labels sit right of the plot by grid row: the first near row 1, the second near row 3,
        // the third near row 6 shifted down one text height. The last color stays on textPaint
        // until initPaints runs again.
        textPaint.setColor(firstLabelColor);
        canvas.drawText(labels[0],
                plotWidth + DimenUtils.intDp2px(2) + plotLeft,
                (plotBottom - (stepY + textHeight / 2)), textPaint);
        textPaint.setColor(secondLabelColor);
        canvas.drawText(labels[1],
                plotWidth + DimenUtils.intDp2px(2) + plotLeft,
                (plotBottom - (stepY * 3 + textHeight / 2)), textPaint);
        textPaint.setColor(thirdLabelColor);
        canvas.drawText(labels[2],
                plotWidth + DimenUtils.intDp2px(2) + plotLeft,
                (plotBottom - (stepY * 6 - textHeight)), textPaint);
    }

    private float ageToX(int age) {
        float x; // 边距 + 单位距离/2 + 年龄*(固定为1的值)
        // Piecewise linear: ages 18..30 share one column at 12 years per stepX, and later ages get
        // 10 years per stepX. With plotLeft 28 and stepX 107, age 24 maps to 28 + 53.5 + 6 * 8.92
        // ≈ 135, and age 45 to 28 + 53.5 + 107 + 15 * 10.7 = 349.
        if (age <= 30) {
            x = plotLeft + stepX / 2 + (age - 18) * (stepX / 12);
        } else {
            x = plotLeft + stepX / 2 + (age - 30) * (stepX / 10) + stepX;
        }
        return x;
    }

    private float valueToY(float velocity) {
        float y;
        // Velocity 4 lies on the x axis and each unit is half a grid row; with plotBottom 200 and
        // stepY 10, velocity 18 maps to 200 - 14 * 5 = 130.
        y = plotBottom - (velocity - 4) * (stepY / 2);
        return y;
    }
}
