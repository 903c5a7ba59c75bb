/*
 * Draws a static ECG strip on graph paper for screenshots: a filled paper rectangle, a small and
 * large grid, one waveform polyline and per-second time labels under it. onMeasure derives the
 * cell size from the width and the secondsRange attribute, and sets the height to 30 cells plus a
 * bottom margin. onLayout then turns that cell size into the baseline, the per-sample x step and
 * the amplitude scale that drawWave and toScreenY read. The scale assumes 25 small cells per
 * second, 500 samples per second and 100 sample units per cell. setSamples copies the data and
 * posts a redraw, and onDraw paints background, wave, then labels so the wave and text sit over
 * the grid.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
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

/**
 * 截图的时候需要绘制格子线
 * */
public class ECGCheckShareView extends View {

    private static final String tag = ECGCheckShareView.class.getSimpleName();

    protected Paint fillPaint = new Paint();

    protected Paint gridPaint = new Paint();
    protected Paint wavePaint = new Paint();
    protected Paint textPaint = new Paint();
    protected Path wavePath = new Path();
    protected RectF hitRect;

    /**
     * Held as a CopyOnWriteArrayList so setSamples can replace the contents from another thread
     * while onDraw reads them.
     */
    protected List<Double> samples = new CopyOnWriteArrayList<>();


    /**
     * Pixel width of one small grid cell, set in onMeasure; gridSpacingY is kept equal so the
     * cells are square.
     */
    protected float gridSpacingX;
    protected float gridSpacingY;

    protected float plotHeight;         // 波形图区域高度
    protected double sampleStepX;      // 每个样本点的横坐标间隔
    protected double amplitudeScale;   // y坐标缩放比例

    protected float textSize;
    protected float bottomMargin;    // 底部边距
    protected float labelOffset;
    protected int startSecond;

    protected Bitmap bitmap;

    private boolean canDrawTime = true;

    private int secondsRange;

    /**
     * initValues runs before any paint is configured, so a textSize it sets reaches textPaint.
     */
    private void initPaints() {
        initValues();
        fillPaint.setStyle( Paint.Style.FILL);
        fillPaint.setColor( getContext().getResources().getColor( R.color.checkResultBgColor));
        fillPaint.setAntiAlias( true);

        gridPaint.setStyle( Paint.Style.STROKE);
        gridPaint.setColor( getContext().getResources().getColor( R.color.checkGridColor));
        gridPaint.setStrokeWidth( ScreenUtils.dpToPxFloat(0.25f));
        gridPaint.setAntiAlias( true);

        wavePaint.setStyle( Paint.Style.STROKE);
        wavePaint.setColor( getContext().getResources().getColor( R.color.checkWaveColor));
        wavePaint.setStrokeWidth( ScreenUtils.dpToPxFloat(0.6f));
        wavePaint.setAntiAlias( true);

        textPaint.setTextSize( textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor( getResources().getColor( R.color.checkLabelColor));
        textPaint.setTextAlign( Paint.Align.CENTER);


    }

    /**
     * Returns false while hitRect is null, which passes every touch on to the parent.
     */
    private boolean isTouchInside(MotionEvent event) {
        if (null != hitRect) {
            return hitRect.contains( event.getX(), event.getY());
        }
        return false;
    }

    /**
     * EXACTLY uses the parent's size. UNSPECIFIED and AT_MOST take the larger of the suggested
     * minimum and the spec size, so under wrap_content the view still fills the available width;
     * for example, a minimum of 0 with AT_MOST 1080 gives 1080.
     */
    private int measureWidth(int width, int widthMeasureSpec) {
        int result = width;
        int specMode = MeasureSpec.getMode( widthMeasureSpec);
        int specSize = MeasureSpec.getSize( widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max( width, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.max( width, specSize);
                break;
        }
        return result;
    }

    /**
     * A null list is ignored and the current samples stay. Otherwise the contents are copied, so
     * later changes to the caller's list only show after another setSamples call. postInvalidate
     * lets this be called from a non-UI thread.
     */
    public void setSamples( List<Double> samples) {
        if ( null != samples) {
            int totalCount = samples.size();
            this.samples.clear();
            this.samples.addAll( samples);
            postInvalidate();
        }
    }

    /**
     * The paper stops bottomMargin above the view bottom, leaving that strip for the time labels.
     */
    protected void drawBackground( Canvas canvas) {
        //画纸
        canvas.drawRect( new RectF(0, 0, getWidth(), getHeight() - bottomMargin), fillPaint);

        // 水平线
        drawGrid( canvas);

        // 垂直线
        drawVerticalGrid( canvas);
    }

    /**
     * Draws 31 horizontal lines, one per small cell from 0 to 30 cells, which matches the 30-cell
     * plot height set in onMeasure. Every fifth line uses the high colour to mark large cells. The
     * colour is set again for each line because both kinds of line share gridPaint.
     */
    protected void drawGrid( Canvas canvas) {
        for (int i = 0; i <= 30; i++) {
            float gridY = i * gridSpacingY;
            if (i % 5 != 0) {
                gridPaint.setColor( getContext().getResources().getColor( R.color.checkGridColor));
                canvas.drawLine( 0, gridY, getWidth(), gridY, gridPaint);
            } else {
                gridPaint.setColor( getContext().getResources().getColor( R.color.checkGridHighColor));
                canvas.drawLine( 0, gridY, getWidth(), gridY, gridPaint);
            }
        }
    }


    /**
     * Sample i sits at x = i * sampleStepX, and the loop stops once x passes the width. With 4 px
     * cells that is 0.2 px per sample, so a 1000 px view shows about 5000 samples, or 10 s. The
     * first point starts the path with moveTo and each later point extends it with lineTo.
     */
    protected void drawWave( Canvas canvas) {

        wavePath.reset();
        double sx = 0;

        for (int i = 0; i < samples.size(); i++, sx += sampleStepX) {
            if (sx > getWidth()) {
                break;
            }
            double sy = samples.get( i);
            float scaleX = (float) sx;
            float scaleY = (float) toScreenY( sy);

            if (!wavePath.isEmpty()) {
                wavePath.lineTo( scaleX, scaleY);
            } else {
                wavePath.moveTo( scaleX, scaleY);
            }
        }

        canvas.drawPath( wavePath, wavePaint);
    }

    /**
     * The lead caption is drawn at the top even when canDrawTime is false; only the second labels
     * depend on the flag. Alignment is forced to LEFT first because an earlier pass leaves
     * textPaint CENTER.
     */
    protected void drawTimeLabels( Canvas canvas) {
        textPaint.setTextAlign( Paint.Align.LEFT);
        canvas.drawText( getContext().getString( R.string.vm_hand_lead_info), 0, labelOffset, textPaint);
        if (canDrawTime) {
            float labelY = getHeight() - bottomMargin + labelOffset;
            String unit = getResources().getString( R.string.unit_second);
            float unitLeng = textPaint.measureText( unit);

            int i = 0;
            // Labels step by 25 cells, which is one second; with 4 px cells that is every 100 px.
            float gridX = 0;

            // 每秒25个小格子
            float gridNum = gridSpacingX * 25;

            // Label 0 is left-aligned at x=0 so it is not clipped, and later labels are centred on
            // their second line. With a 1000 px view, 100 px per second and startSecond 0, labels
            // 0s to 9s are drawn. At i=10, x=1000 plus the unit width exceeds the width, and the
            // loop ends.
            while (gridX < getWidth()) {

                gridX = i * gridNum;

                if (i == 0) {
                    textPaint.setTextAlign( Paint.Align.LEFT);
                    canvas.drawText( startSecond + unit, gridX, labelY, textPaint);
                } else {
                    // 如果超出部分放不下则退出循环
                    if (gridX + unitLeng > getWidth()) {
                        break;
                    }
                    textPaint.setTextAlign( Paint.Align.CENTER);
                    canvas.drawText( (startSecond + i) + unit, gridX, labelY, textPaint);
                }
                ++i;
            }
        }
    }

    /**
     * The loop tests the previous x before it computes the next one, so it also draws the first
     * line that lands at or past the right edge. Lines stop at the top of the label strip, and
     * every fifth line uses the high colour.
     */
    protected void drawVerticalGrid( Canvas canvas) {
        float gridX = 0;
        int i = 0;
        while (gridX < getWidth()) {
            gridX = i * gridSpacingX;
            if (i % 5 != 0) {
                gridPaint.setColor( getContext().getResources().getColor( R.color.checkGridColor));
                canvas.drawLine( gridX, 0, gridX, getHeight() - bottomMargin, gridPaint);
            } else {
                gridPaint.setColor( getContext().getResources().getColor( R.color.checkGridHighColor));
                canvas.drawLine( gridX, 0, gridX, getHeight() - bottomMargin, gridPaint);
            }
            ++i;
        }
    }

    /**
     * plotHeight is the baseline, and each 100 units rise one cell. Example: a 123 px height with
     * a 3 px margin gives a baseline of 80; with 4 px cells amplitudeScale is 0.04, so 250 maps to
     * 70. Results are clamped to 0..height − bottomMargin so extreme values stay on the paper.
     */
    protected double toScreenY( double ecgValue) {
        double y = (plotHeight - ecgValue * amplitudeScale);//预留底部空间
        if (y < 0) y = 0;
        else if (y > getHeight() - bottomMargin) y = getHeight() - bottomMargin;
        return y;
    }

    /**
     * Only the path is reset; the samples are kept, and drawWave rebuilds the path from them on
     * the next draw.
     */
    public void clearWave() {
        wavePath.reset();
        postInvalidate();
    }

    /**
     * Overridable hook run from initPaints before the paints are configured.
     */
    protected void initValues() {
        LogUtils.i(tag, "initValue");

        // 底部边距统一使用3dp
        bottomMargin = ScreenUtils.dpToPx( 3);
        startSecond = 0;

        // padding
        labelOffset = ScreenUtils.dpToPx( 9);

        bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.ic_grid);
    }

    @Override
    protected void onDraw( Canvas canvas) {
        super.onDraw( canvas);


        drawBackground( canvas);
        drawWave( canvas);
        drawTimeLabels( canvas);

    }

    /**
     * Runs after onMeasure, so gridSpacingX and gridSpacingY already hold the cell size that these
     * derived values need.
     */
    @Override
    protected void onLayout( boolean changed, int left, int top, int right, int bottom) {
        super.onLayout( changed, left, top, right, bottom);

        int h = getHeight();

        // 波形基线位于绘图区域高度的4/6处
        plotHeight = (getHeight() - bottomMargin) * 4f / 6f;
        // 每秒5x5个小格子，采样率500
        sampleStepX = gridSpacingX * 5.0 * 5.0 / 500.0;
        // 25 cells per second over 500 samples per second gives the x step per sample. With 4 px
        // cells amplitudeScale is 0.04 px per unit, so 100 units span one cell.
        amplitudeScale = gridSpacingY / 100f;
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec);

        // secondsRange is the number of seconds that must fit across the width; the attribute
        // defaults to 10.
        int minSecondSize = secondsRange;

        int minWidth = getSuggestedMinimumWidth();

        int width = measureWidth( minWidth, widthMeasureSpec);

        // 1个小格子 = width / (secondSize * 5 * 5)
        gridSpacingX = ((float) width / minSecondSize) * 1 / 5 / 5;
        // Cells are square. With a width of 1000 px and 10 s, gridSpacingX is 1000 / 10 / 25 = 4
        // px.
        gridSpacingY = gridSpacingX;

        // The height is six large cells (30 small cells) of plot plus the label strip, so 4 px
        // cells give 120 px + bottomMargin.
        int height = (int) (gridSpacingY * 5 * 6 + bottomMargin);


        setMeasuredDimension( width, height);
    }

    /**
     * Only an ACTION_DOWN inside hitRect is consumed. Returning false on ACTION_DOWN means no
     * further events of that gesture arrive here, so the parent handles it.
     */
    @Override
    public boolean onTouchEvent( MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果点击按钮区域则消耗掉，否则传递给父控件
            if (isTouchInside( event)) {
                return true;
            }
        }
        return false;
    }

    public void setTime(long nowtime){
    }

    /**
     * No redraw is posted; the flag applies from the next onDraw.
     */
    public void setCanDrawTime( boolean canDrawTime){
        this.canDrawTime = canDrawTime;
    }

    /**
     * Offsets every second label, taking effect on the next draw.
     */
    public void setStartSecond(int startSecond){
        this.startSecond = startSecond;
    }

    public void setDrawTimeSize( int size) {
    }

    public ECGCheckShareView( Context context) {
        this( context, null);
    }

    public ECGCheckShareView( Context context, AttributeSet attrs) {
        this( context, attrs, 0);
    }

    /**
     * Attributes are read before initPaints so textSize reaches textPaint; secondsRange defaults
     * to 10 and textSize to 6 dp.
     */
    public ECGCheckShareView( Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ECGCheckShareView);
        secondsRange = ta.getInteger( R.styleable.ECGCheckShareView_secondsRange, 10);
        textSize = ta.getDimension( R.styleable.ECGCheckShareView_textSize, ScreenUtils.dpToPx(6));
        ta.recycle();

        initPaints();

    }
}
