/*
 * Draws a waveform strip over a paper-style grid of square cells, with a caption at the top and
 * second labels underneath. onMeasure derives the cell size from the width and sampleCount, and
 * sets the height to six big cells plus a bottom margin. onLayout then fixes the baseline originY
 * and the horizontal step per sample from those values. setData stores the samples and the value
 * range that maps to one cell height. onDraw paints background, grid, wave path and labels in that
 * order, so the wave lies over the grid.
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

public class PPGCheckShareView extends View {
    private static final String logTag=PPGCheckShareView.class.getSimpleName();
    protected Paint backgroundPaint=new Paint();

    protected Paint gridPaint=new Paint();
    protected Paint wavePaint=new Paint();
    protected Paint textPaint=new Paint();


    protected Path wavePath=new Path();

    protected int startSecond;

    protected RectF touchArea;

    protected Bitmap icon;

    /**
     * setData posts its redraw with postInvalidate, so it may run off the UI thread. The
     * copy-on-write list lets onDraw iterate while the contents are being replaced.
     */
    protected List<Double> dataPoints=new CopyOnWriteArrayList<>();

    /**
     * Y pixel of a zero sample value, set in onLayout.
     */
    protected float originY;
    /**self-defined*/
    private int sampleCount;

    /**
     * bottomMargin is the strip under the grid that holds the second labels. The background, grid
     * lines and wave clamp all stop above it.
     */
    protected float textSize,bottomMargin;
    /**
     * scale is pixels per unit of sample value. stepX is the x distance in pixels between
     * consecutive samples.
     */
    protected double scale, stepX;
    /**
     * Sample value that spans exactly one cell height.
     */
    private double range;
    protected float gridStepX,gridStepY;
    protected float labelOffset;
    /**
     * Chooses between the two label layouts in drawLabels.
     */
    private boolean drawTextStyle;
    public PPGCheckShareView(Context context) {
        this(context,null);
    }

    public PPGCheckShareView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public PPGCheckShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray arr=context.obtainStyledAttributes(attrs,R.styleable.ECGCheckShareView);
        // Attribute index 0 feeds sampleCount (default 10) and index 1 the label text size
        // (default 6dp). sampleCount must not be zero, since onMeasure divides by it.
        sampleCount=arr.getInt(0,10);
        textSize=arr.getDimension(1,ScreenUtils.dpToPx(6));
        arr.recycle();
        initPaints();
    }

    private void initPaints() {
        // initValues runs first, so bottomMargin and labelOffset are already set when the first
        // measure pass reads them.
        initValues();
        // Background
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getContext().getResources().getColor(R.color.colorWhite));
        backgroundPaint.setAntiAlias(true);

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(getContext().getResources().getColor(R.color.colorECG_Small_Grid));
        gridPaint.setStrokeWidth(ScreenUtils.dpToPxFloat(0.25f));
        gridPaint.setAntiAlias(true);

        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setColor(getContext().getResources().getColor(R.color.colorECGWave));
        wavePaint.setStrokeWidth(ScreenUtils.dpToPxFloat(0.6f));
        wavePaint.setAntiAlias(true);

        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.colorECGGrey));
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    private boolean isTouchInside(MotionEvent event){
        if(touchArea==null)
            return false;
        if(touchArea.contains(event.getX(),event.getY())){
            return true;
        }
        return false;
    }
    /**set defined size */
    private int measureSize(int defaultSize,int measureSpec){
        int result=defaultSize;
        int specMode=MeasureSpec.getMode(measureSpec);
        int specSize=MeasureSpec.getSize(measureSpec);
        // EXACTLY uses the parent size. UNSPECIFIED and AT_MOST both take the larger of the
        // default and the offered size, so AT_MOST can return the full available width.
        switch (specMode){
            case MeasureSpec.UNSPECIFIED:
                result=Math.max(defaultSize,specSize);
                break;
            case MeasureSpec.EXACTLY:
                result=specSize;
                break;
            case MeasureSpec.AT_MOST:
                result=Math.max(defaultSize,specSize);
                break;
        }
        return result;
    }

    public void setData(List<Double> data, double range) {
        // A null list is ignored and keeps the previous data and range. Otherwise the list is
        // copied into dataPoints and a redraw is posted.
        if (data != null) {
            this.range = range;
            data.size();
            dataPoints.clear();
            dataPoints.addAll(data);
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);

        drawWave(canvas);


        drawLabels(canvas);
    }

    protected void drawBackground(Canvas canvas){
        canvas.drawRect(new RectF(0,0,getWidth(),getHeight()-bottomMargin),backgroundPaint);
        drawHorizontalGrid(canvas);
        drawVerticalGrid(canvas);
    }
    /** draw Grid*/
    protected void drawHorizontalGrid(Canvas canvas){
        // The 31 lines at i = 0..30 bound 30 small cells, which are the six big cells that
        // onMeasure reserved. Every fifth line uses the big-grid color.
        for (int i = 0; i <= 30; i++) {
            float y=i*gridStepY;
            if (i % 5 != 0) {
                /** small Grid*/
                gridPaint.setColor(getContext().getResources().getColor(R.color.colorECG_Small_Grid));
                canvas.drawLine(0, y, getWidth(), y, gridPaint);

            }else{
                gridPaint.setColor(getContext().getResources().getColor(R.color.colorECG_Big_Grid));
                canvas.drawLine(0, y, getWidth(), y, gridPaint);

            }

        }
    }

    protected void drawWave(Canvas canvas){
        wavePath.reset();

        // A sample equal to range moves the wave one cell height away from originY. The scale is
        // recomputed on each draw, so a new range from setData applies on the next frame.
        this.scale = gridStepY/ range;

        double t=0;
        // x starts at 0 and advances by stepX per sample. Samples past the right edge are left
        // out. The first point opens the path with moveTo and each later point extends it with
        // lineTo.
        for (int i = 0; i < dataPoints.size(); i++,t+=stepX) {
            if(t>getWidth()){
                break;
            }
            double data=dataPoints.get(i);
            double adj = toScreenY(data);

            if(!wavePath.isEmpty()){
                wavePath.lineTo((float) t,(float)adj);
            }else {
                wavePath.moveTo((float) t, (float) adj);
            }

        }
        canvas.drawPath(wavePath,wavePaint);
    }

    protected void drawLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.LEFT);

        // Caption, left-aligned at x 0 with its baseline 9dp down, inside the top of the grid.
        canvas.drawText(getContext().getString(R.string.ecg_paper),0,ScreenUtils.dpToPx(9),textPaint);

        // Label baseline lies labelOffset (13dp) below the grid bottom, inside the 20dp
        // bottomMargin.
        float y=getHeight()-bottomMargin+labelOffset;


        if(drawTextStyle){
            float offset=0;
            String text=getResources().getString(R.string.seconds_text);
            float secondsTextWidth=textPaint.measureText(text);
            // One label every 25 small cells, which is 100 times stepX, so 100 samples pass
            // between labels. Example: 4 px cells give labels at 0, 100 and 200 px. The first
            // label is left-aligned so it is not cut off at x 0. A label whose unit text would run
            // past the right edge is right-aligned and carries the unit. All other labels show the
            // bare number, centered.
            for(int index=0;offset<getWidth();index++){
                offset = index * (gridStepX*25);
                if(index==0){
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(startSecond+"",offset,y,textPaint);
                }else if(offset+secondsTextWidth>getWidth()){
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText((startSecond+index) + text, offset, y, textPaint);
                }else{
                    textPaint.setTextAlign(Paint.Align.CENTER);

                    canvas.drawText((startSecond+index)+"",offset,y,textPaint);
                }

            }
        }else{
            float offset=0;
            String text=getResources().getString(R.string.second_text);
            float secondsTextWidth=textPaint.measureText(text);

            // In this layout every label carries the unit text. Drawing stops at the first label
            // after index 0 whose unit text would not fit before the right edge.
            for(int index=0;offset<getWidth();index++){

                offset = index * (gridStepX*25);
                if(index==0){
                    textPaint.setTextAlign(Paint.Align.LEFT);

                    canvas.drawText((startSecond) + text, offset, y, textPaint);
                }else{
                    if(offset+secondsTextWidth>getWidth()){
                        return;
                    }
                    textPaint.setTextAlign(Paint.Align.CENTER);

                    canvas.drawText((startSecond + index) + text, offset, y, textPaint);
                }

            }
        }

    }
    /** draw All Vertical Grid*/
    protected void drawVerticalGrid(Canvas canvas){
        float position=0;
        // One vertical line every gridStepX from x 0, darker on every fifth line. Each line ends
        // at the grid bottom so the label strip stays clear.
        for (int i = 0; position < getWidth(); i++) {
            position=i * gridStepX;

            if (i % 5 != 0) {
                //单一小格
                gridPaint.setColor(getContext().getResources().getColor(R.color.colorECG_Small_Grid));
                canvas.drawLine(position, 0, position, getHeight()-bottomMargin, gridPaint);
            }else {

                gridPaint.setColor(getContext().getResources().getColor(R.color.colorECG_Big_Grid));
                canvas.drawLine(position, 0, position, getHeight()-bottomMargin, gridPaint);


            }

        }
    }
    protected double toScreenY(double in) {
        // Larger values move up from originY. The result is clamped between 0 and the grid bottom.
        // Example: a 120 px grid puts originY at 80; at scale 8, a value of 1.0 maps to 72, and
        // -10 maps to 160, which is clamped to 120.
        double ret = originY - in * scale;
        if (ret < 0) {
            ret = 0;
        } else if (ret > getHeight() - bottomMargin) {
            ret = getHeight() - bottomMargin;
        }
        return ret;
    }

    public void setTime(long startTime){
    }

    public void clearData(){
        // Only the samples and the path are reset. range and scale keep their values until the
        // next setData.
        dataPoints.clear();
        wavePath.reset();
        postInvalidate();
    }

    protected void initValues() {
        LogUtils.i(logTag,"initValue");
        // Pixel values converted from dp once at construction. They are not recomputed later.
        bottomMargin= ScreenUtils.dpToPx(20);
        startSecond=0;
        labelOffset = ScreenUtils.dpToPx(9+4);

        icon= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_recover_default);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getHeight();
        // originY sits two thirds of the way down the grid, leaving four big cells above the zero
        // line and two below. Example: a 120 px grid puts it at 80 px.
        originY= (getHeight()-bottomMargin)*4/6;

        // One hundredth of 25 small cells, which is the spacing of the second labels. Example: 4
        // px cells give stepX 1.0.
        stepX=gridStepX*5.0*5.0/100;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width=measureSize(getSuggestedMinimumWidth(),widthMeasureSpec);
        /** width holds sampleCount blocks of 5x5 small grids*/
        gridStepX = width / (float) sampleCount / 5 / 5;
        // Cells are square, so the vertical cell size follows the width.
        gridStepY =gridStepX;
        /** 6 big Grid in height*/
        int height=(int) (gridStepX*5*6+bottomMargin);

        // Example: width 1000 and sampleCount 10 give 4 px cells and a height of 120 px plus
        // bottomMargin. This computed height replaces whatever height the parent offered.
        setMeasuredDimension(width,height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_DOWN inside touchArea is consumed. With touchArea null, every event
        // returns false and goes to the parent; later events of a consumed gesture also return
        // false.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            if(isTouchInside(event)){
                return true;
            }
        }
        return false;
    }


    public void setDrawTimeSize(int size) {
    }

    /**
     * true gives numbers-only labels with the unit on the last one; false puts the unit on every
     * label. No redraw is requested, so the change shows on the next draw.
     */
    public void setDrawTextStyle(boolean drawTextStyle) {
        this.drawTextStyle=drawTextStyle;
    }

    public void setStartSecond(int startSecond) {
        // Added to each label's index. No redraw is requested here.
        this.startSecond=startSecond;
    }
}
