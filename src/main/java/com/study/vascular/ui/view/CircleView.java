/*
 * Draws a circular countdown ring driven by a self-rescheduling Runnable on a Handler that ticks
 * on 50 ms boundaries of uptime. After startAnimating, a first phase grows a grey arc by 16.5
 * degrees per tick until it passes a full turn. A timing phase then draws a full grey circle, an
 * accent arc proportional to elapsed ticks, and a bitmap marker at the arc's end. Each tick
 * updates shared state (sweepAngle, frameCount, phase flags) and requests a redraw, and onDraw
 * only reads that state. Ticks stop once frameCount reaches maxTime seconds at 20 ticks per
 * second.
 */
package com.study.vascular.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.study.vascular.R;
import com.study.vascular.utils.DimenUtils;

public class CircleView extends View {
    private Paint mPaint;
    private RectF arcRect;
    private float radius;
    private int centerY;
    private int centerX;
    private int inset;//距离左右的间距
    private double sweepAngle;//白色长条的宽度，即进度
    private Bitmap indicatorBitmap;
    private Handler handler=new Handler();
    private boolean animating=true;
    private boolean inProgressPhase =true;
    private int frameCount=0;
    private  boolean finished=false;
    private  Runnable tickRunnable;
    /**
     * Length of the timing phase in seconds, read on every timing tick both for the sweep per tick
     * and for the end test.
     */
    private int maxTime=60;
    /**
     * Uptime boundary of the previous tick, where 0 means no tick has run since startAnimating, so
     * the next tick counts as exactly one frame.
     */
    private long lastFrameTime=0;
    public CircleView(Context context) {
        this(context,null);
    }


    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
    //更新进度帧
    private void updateProgressFrame(long nextAfter) {
        // After 22 ticks the sweep reaches 363 degrees, about 1.1 seconds, which ends this phase.
        // The sweep then restarts at 0 for the timing arc, while frameCount keeps its count.
        sweepAngle =sweepAngle+ 16.5;//进度条的白色长度
        if (sweepAngle >= 360.0) {//转满一圈后进入计时阶段
            sweepAngle = 0;
            inProgressPhase = false;
        }
        if(0!=lastFrameTime){
            // The cast applies to the difference before the division, giving whole 50 ms slots
            // since the last tick. 50 ms gives 1 and a late 150 ms gives 3, so frameCount follows
            // elapsed time even when ticks are delayed. A result of 0 still counts as one frame.
            int frameCostTime=(int)(nextAfter-lastFrameTime)/50;
            if(frameCostTime==0){
                frameCount++;
            }else{
                frameCount+=frameCostTime;
            }
        }else{
            frameCount++;
        }
    }

    //完成时的动画
    private void updateFinishedFrame(long nextAfter) {
        // Whole seconds elapsed at 20 ticks of 50 ms per second, so with maxTime 60 the ticks stop
        // when frameCount reaches 1200.
        int seconds=frameCount/20;
        if(seconds>=maxTime){//1秒20帧
            finished=true;
            animating=false;
            stopAnimating();
            return;
        }
        // Degrees per 50 ms tick times ticks elapsed. With maxTime 60 that is 0.3 degrees per
        // tick, so frameCount 200 (10 s) gives 60 degrees and 1200 gives 360.
        sweepAngle = 360.0 / maxTime / 1000.0 * 50.0 * frameCount;//进度条的白色长度
        if(0!=lastFrameTime){
            int frameCostTime=(int)(nextAfter-lastFrameTime)/50;
            if(frameCostTime==0){
                frameCount++;
            }else{
                frameCount+=frameCostTime;
            }
        }else{
            frameCount++;
        }
    }
    private void initPaints() {
        mPaint = new Paint();
        arcRect = new RectF();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
        indicatorBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.shape_arc_select);//白色小圆
        inset = DimenUtils.intDp2px(2);//矩形圆形距离边框的距离
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once updateFinishedFrame clears animating, every later draw also removes any pending
        // tick.
        if(!animating){
            stopAnimating();
        }
        mPaint.setColor(getContext().getResources().getColor(R.color.colorlightGrey));//灰色的最底层圆形
        if (inProgressPhase) {
            canvas.drawArc(arcRect, -90, (float) sweepAngle, false, mPaint);//白色长条进度
        }else{
            canvas.drawArc(arcRect, -90, 360, false, mPaint);//灰色的最底层圆形
            mPaint.setColor(getContext().getResources().getColor(R.color.colorAccent));//主题蓝色
            canvas.drawArc(arcRect, -90, (float) sweepAngle, false, mPaint);
            //按此角度计算  即白色小圆的位置
            double angle= (180 -sweepAngle)* Math.PI/180;
            int size=indicatorBitmap.getWidth()/4;
            float x= Double.valueOf(radius * Math.sin(angle)).floatValue()+centerX;
            float y=Double.valueOf(radius * Math.cos(angle)).floatValue()+centerY;
            // size*2 is half the bitmap width in integer pixels, which centres the marker on the
            // computed point; the same width-based offset is used vertically.
            canvas.drawBitmap(indicatorBitmap, x-size*2, y-size*2, null);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumHeight();
        int width = resolveSize(desiredWidth, widthMeasureSpec);
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        centerX = width / 2;
        centerY = height / 2;
        // The ring is inset by half the marker's width plus 2 dp, so the marker drawn on the ring
        // stays inside the view. radius is derived from the width alone.
        float suggestedInset = indicatorBitmap.getWidth() / 2f + inset;
        radius=centerX-suggestedInset ;
        arcRect.set(suggestedInset, suggestedInset, width - suggestedInset,
               height - suggestedInset);
    }

    /**
     * Works like View.resolveSize without the too-small state flag. EXACTLY returns the spec size,
     * AT_MOST the smaller of size and spec size, and any other mode the requested size.
     */
    public static int resolveSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            default:
                result = size;
                break;

            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }
    /**
     * 开始动画
     */
    public void startAnimating() {
        finished=false;
        sweepAngle=0;
        inProgressPhase=true;
        animating = true;
        frameCount=0;
        lastFrameTime = 0;
        // Removing a pending tick first keeps a restart from running two tick chains; the Runnable
        // is built once and then reused.
        if(null!=tickRunnable) {
            handler.removeCallbacks(tickRunnable);
        }else {
            tickRunnable=new Runnable() {
                @Override
                public void run() {
                    if (!finished) {
                        long now = SystemClock.uptimeMillis();
                        // Rounds up to the next multiple of 50 ms of uptime, so ticks fall on a
                        // fixed grid of 20 per second; at an exact multiple it waits a full 50 ms.
                        long nextAfter = now + (50L - now % 50L);
                        // The next tick is scheduled before the update. The chain therefore runs
                        // on until stopAnimating removes it or finished is set.
                        handler.postAtTime(this, nextAfter);
                        if (inProgressPhase) {
                            updateProgressFrame(nextAfter);
                        } else {
                            updateFinishedFrame(nextAfter);
                        }
                        CircleView.this.postInvalidate();
                        lastFrameTime = nextAfter;
                    }
                }
            };
        }
        handler.post(tickRunnable);
    }

    /**
     * 停止动画
     */
    public void stopAnimating() {
        if(null!=tickRunnable) {
            handler.removeCallbacks(tickRunnable);
        }
    }
    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }
}
