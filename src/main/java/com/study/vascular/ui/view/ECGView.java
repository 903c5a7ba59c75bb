/*
 * Live ECG display. A background of grid lines, a stretched drawable, a centred label and a dashed
 * top line is painted once into a cached bitmap. Each onDraw copies that bitmap and then strokes
 * the current waveform path inside a layer. drawSamples rebuilds the path from the whole list,
 * spreading rangeX samples across the width around a baseline at 4/6 of the height, then posts a
 * redraw. onLayout sets the baseline and cell sizes from the height, pause stops drawSamples from
 * changing the path, and releaseCache forces the background to be rebuilt.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.utils.DimenUtils;

import java.util.ConcurrentModificationException;
import java.util.concurrent.CopyOnWriteArrayList;

public class ECGView extends View {

    private Paint axisPaint = new Paint( Paint.ANTI_ALIAS_FLAG);    // 绘制坐标轴的画笔
    private Paint wavePaint = new Paint();    // 绘制波形的画笔
    private Paint minorGridPaint = new Paint();   // 绘制小方格的画笔
    private Paint dashedPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint dotPaint = new Paint();
    private Path wavePath = new Path(); // 波形路径
    /**
     * Bounds of the layer the wave is drawn in; onSizeChanged keeps it at the full view size.
     */
    private RectF clipRect; // 波形的裁剪矩形区域

    /**
     * Set to height/30 in onLayout and changed by drawSamples (100 px in mode 0, or divSize
     * otherwise).
     */
    private float gridCellSize; // 小格子大小（px）

    private double yScale; // 波形图y坐标缩放比例

    /**
     * True once the background is painted into cacheBitmap; only releaseCache resets it.
     */
    private boolean cacheDrawn;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;

    /**
     * Number of samples that span the full width.
     */
    private int rangeX;

    private boolean paused;

    private double baselineY;

    private float textSize;
    private int waveColor;

    private String label;

    /**
     * Height of the label's first character, used to place the label; it is 0 when the label is
     * empty.
     */
    private int textHeight;

    private int saveCount;


    /**
     * height/30 as a double; together with gridCellSize it sets the vertical scale in toScreenY.
     */
    private double gridUnit;

    public ECGView( Context context) {
        this( context, null);
    }

    public ECGView( Context context, AttributeSet attrs) {
        this( context, attrs, 0);
    }

    /**
     * A missing label becomes "" so initPaints and onDraw need no null check; textSize defaults to
     * 15 sp.
     */
    public ECGView( Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray attributes = context.getTheme().obtainStyledAttributes( attrs, R.styleable.ECGViewStyle, defStyleAttr, 0);
        label = attributes.getString( R.styleable.ECGViewStyle_label);
        if (label == null) label = "";
        textSize = attributes.getDimension( R.styleable.ECGViewStyle_textSize, DimenUtils.sp2px( 15f));
        attributes.recycle();

        clipRect = new RectF();

        initPaints();
    }

    /**
     * An empty list or the paused state returns without change. Mode 0 fixes the cell size at 100
     * px, and other modes take divSize only when it differs from the current size by more than 50
     * px. Each sample advances x by getWidth()/rangeX, so rangeX must be set to a non-zero count
     * first; 1000 px with rangeX 500 gives 2 px per sample. ConcurrentModificationException and
     * NullPointerException are logged, and the redraw is then skipped.
     */
    public void drawSamples( CopyOnWriteArrayList<Double> samples, double divSize, int mode) {
        try {
            LogUtils.i( ECGView.class.getSimpleName(), "要画图了");
            if ((samples.size() == 0) || paused) {
                return;
            }
            if (mode == 0) {
                this.gridCellSize = 100f * 1;
            } else {
                if (Math.abs( divSize - gridCellSize) > 50) {
                    this.gridCellSize = (float) (divSize);
                }
            }
            double scaleN = 0;
            wavePath.reset();
            for (int i = 0; i < samples.size(); i++) {
                float scaleY = (float) toScreenY( samples.get( i));
                if(!wavePath.isEmpty()){
                    wavePath.lineTo( (float) scaleN, scaleY);
                } else {
                    wavePath.moveTo( (float) scaleN, scaleY);
                }
                scaleN = scaleN + ((float) getWidth() / rangeX);
            }
            postInvalidate();
        } catch (ConcurrentModificationException e) {
            LogUtils.i( ECGView.class.getSimpleName(), "addSampler ConcurrentModificationException " + e.getMessage());
        } catch (NullPointerException e) {
            LogUtils.i( ECGView.class.getSimpleName(), "addSampler NullPointerException " + e.getMessage());
        }
    }

    /**
     * Only the label's first character is measured to get textHeight.
     */
    private void initPaints(){
        axisPaint.setStyle( Paint.Style.STROKE);
        axisPaint.setStrokeWidth( DimenUtils.intDp2px( 2));
        axisPaint.setAntiAlias( true);
        int axisColor = getContext().getResources().getColor( com.study.vascular.R.color.colorAccent);
        int lineColor = getContext().getResources().getColor( R.color.line_color);

        wavePaint.setStyle( Paint.Style.STROKE);
        waveColor = getContext().getResources().getColor( R.color.checkWaveColor);
        wavePaint.setColor( waveColor);
        wavePaint.setStrokeWidth( DimenUtils.dp2px( 1.5f));
        wavePaint.setAntiAlias( true);

        textPaint.setTextSize( textSize);
        textPaint.setAntiAlias( true);
        textPaint.setColor( getResources().getColor( R.color.checkLabelColor));
        textPaint.setTextAlign( Paint.Align.CENTER);

        Rect xTitleRect = new Rect();
        if (label.length() > 0) textPaint.getTextBounds( label, 0, 1, xTitleRect);

        textHeight = xTitleRect.height();

        dotPaint.setStyle( Paint.Style.FILL);
        dotPaint.setColor( waveColor);
        dotPaint.setAntiAlias( true);

        //初始化格子颜色
        minorGridPaint.setColor( getResources().getColor( R.color.grey_650));
        minorGridPaint.setAntiAlias( true);
        minorGridPaint.setStyle( Paint.Style.STROKE);
        minorGridPaint.setStrokeWidth( DimenUtils.dp2px( 0.25f));

        // 顶部虚线
        dashedPaint.setColor( getResources().getColor( R.color.grey35));
        dashedPaint.setStyle( Paint.Style.STROKE);
        dashedPaint.setStrokeWidth( DimenUtils.intDp2px( 1));
        dashedPaint.setPathEffect( new DashPathEffect( new float[]{ DimenUtils.intDp2px( 6), DimenUtils.intDp2px( 6)}, 0));
    }

    private void drawWave( Canvas canvas){
        canvas.drawPath( wavePath, wavePaint);
    }

    /**
     * Draws a vertical line at every cell across the width. The same loop draws horizontal lines
     * at (i + 1) cells down while i ≤ 30, so there are at most 31, and fewer when the width holds
     * under 30 columns. Example: a 1000 px width with 10 px cells gives 101 vertical lines and 31
     * horizontal ones at y = 10..310.
     */
    private void drawGrid( Canvas canvas){
        int columns = (int) (getWidth() / gridCellSize);
        for (int i = 0; i <= columns; i++) {
            canvas.drawLine( i * gridCellSize, 0, i * gridCellSize, getHeight(), minorGridPaint);
            if (i <= 30) {
                canvas.drawLine( 0, gridCellSize * (i + 1), getWidth(), gridCellSize * (i + 1), minorGridPaint);
            }
        }
    }

    /**
     * Clears the flag and bitmap so the next onDraw allocates a new bitmap and repaints the
     * background. The wave stays empty until drawSamples runs again.
     */
    public void releaseCache() {
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        cacheCanvas = null;
        cacheDrawn = false;
        wavePath.reset();
        wavePath.close();
        postInvalidate();
    }

    //转换为y轴坐标
    protected double toScreenY( double ecgValue) {
        // yScale is recomputed on every call from the current gridCellSize. Example: a 300 px
        // height gives baselineY 200 and gridUnit 10; with a 100 px cell yScale is 0.1, so 500
        // maps to 150. Results are clamped to 1..height − 1.
        yScale = gridUnit / gridCellSize;
        double y = baselineY - ecgValue * yScale;
        if (y < 1) return 1;
        if (y >= getHeight()) return getHeight() - 1;
        return y;
    }

    public void setRangeX( int rangeX) {
        this.rangeX = rangeX;
    }

    /**
     * Clears the path so the wave from before the pause is not shown until the next drawSamples.
     */
    public void resume(){
        paused=false;
        wavePath.reset();
        postInvalidate();
    }

    /**
     * Only stops drawSamples from rebuilding the path; the last wave stays on screen.
     */
    public void pause(){
        paused=true;
    }

    @Override
    protected void onDraw( Canvas canvas) {
        super.onDraw( canvas);
        // A new bitmap is allocated only if none exists or it was recycled. The drawable is
        // stretched over the whole view on top of the grid and then recycled, because only its
        // pixels in the cache are kept.
        if(!cacheDrawn){
            if(cacheBitmap == null||cacheBitmap.isRecycled()){
                cacheBitmap = Bitmap.createBitmap( getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            cacheCanvas = new Canvas( cacheBitmap);
            // 绘制网格背景
            drawGrid( cacheCanvas);

            Rect rect = new Rect( 0, 0, getWidth(), getHeight());
            Bitmap bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.ic_grid_shareless);
            cacheCanvas.drawBitmap( bitmap, null, rect, null);

            cacheCanvas.drawText( label, getWidth() / 2, textHeight * 2, textPaint);
            cacheCanvas.drawLine( 0, 0, getWidth(), 0, dashedPaint);
            cacheDrawn = true;

            bitmap.recycle();
        }

        // The cache goes first so the wave draws over it. The layer is bounded by clipRect and is
        // restored with the saved count.
        canvas.drawBitmap( cacheBitmap, 0, 0, null);
        // 坐标轴绘制完毕后再绘制波形
        saveCount = canvas.saveLayer( clipRect, wavePaint);

        // 绘制波形
        drawWave( canvas);

        canvas.restoreToCount( saveCount);
    }

    @Override
    protected void onLayout( boolean changed, int left, int top, int right, int bottom) {
        super.onLayout( changed, left, top, right, bottom);

        // 基线位于高度的4/6处
        baselineY = getHeight() * 4d / 6d;
        // gridUnit keeps the fraction, but gridCellSize uses integer division: 305 px gives
        // 10.1667 and 10. This replaces any cell size that drawSamples chose until it changes it
        // again.
        gridUnit = getHeight() / 30d;
        gridCellSize = (getHeight() / 30) * 1;
    }

    /**
     * Keeps the wave layer's bounds equal to the new view size.
     */
    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh) {
        super.onSizeChanged( w, h, oldw, oldh);
        clipRect.set( 0, 0, w, h);
    }
}
