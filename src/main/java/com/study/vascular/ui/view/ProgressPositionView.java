/*
 * Shows where a detection result's velocity falls on a three-part track, relative to lower and
 * upper limits looked up by age. setType picks a flag bitmap for the segment and places it by
 * linear interpolation inside that segment. A call made before layout is deferred through
 * typePending and replayed in onLayout. The track and end labels are painted once into a cache
 * bitmap, while the flag is drawn on every frame. A tap on the flag notifies the listener.
 * Detaching frees the bitmaps and paints, and reattaching rebuilds them.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.study.vascular.R;
import com.study.vascular.dao.PWVDataSource;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.PWVData;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.DimenUtils;

public class ProgressPositionView extends View{
    private int viewHeight,viewWidth,markerWidth,markerHeight,trackHeight,paddingStart;
    /**
     * indicatorX is the flag's left edge in pixels. segmentWidth is one third of the width inside
     * the left and right padding. labelWidth and labelHeight are the bounds of the glyph "0".
     */
    private float indicatorX,segmentWidth,labelWidth,labelHeight;
    /**
     * typePending records a setType call made before layout. staticDrawn tells onDraw whether the
     * cache already holds the track and labels.
     */
    private boolean typePending, staticDrawn;
    private DetectResult detectResult;
    private Bitmap markerBitmap,trackBitmap;
    private Paint linePaint,textPaint,barPaint;
    /**
     * Holds the track and the labels. It is painted through cacheCanvas and copied onto the view
     * canvas each frame.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private OnSelectListener listener;
    public ProgressPositionView(Context context) {
        this(context, null);
    }

    public ProgressPositionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_roller_red_flag1);
        trackBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.progress_position_track);
        markerWidth = markerBitmap.getWidth();
        markerHeight = markerBitmap.getHeight();
        trackHeight = trackBitmap.getHeight();
        initPaints();
    }

    /**draw track*/
    private void drawTrack(Canvas canvas) {
        canvas.drawBitmap(trackBitmap, 0, (viewHeight - trackHeight) / 2, null);
    }

    /** draw marker*/
    private void drawMarker(Canvas canvas) {
        // The flag is centered vertically and its left edge sits at indicatorX.
        canvas.drawBitmap(markerBitmap, indicatorX, (viewHeight - markerHeight) / 2, null);
    }

    private void drawLabels(Canvas canvas) {
        // Both labels share one baseline: two track heights plus one digit height below the view
        // center. The right label starts two digit widths before the right edge.
        canvas.drawText(getContext().getString(R.string.dynamic), 0, viewHeight / 2 + trackHeight * 2 + labelHeight, textPaint);
        canvas.drawText(getContext().getString(R.string.arteriosclerosis),
                viewWidth - 2 * labelWidth, viewHeight / 2 + trackHeight * 2 + labelHeight, textPaint);
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(DimenUtils.dp2px(0.5F));
        linePaint.setColor(getResources().getColor(R.color.colorECGGrey));

        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(getResources().getColor(R.color.sub_title));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DimenUtils.sp2px(10.0F));
        textPaint.setColor(getResources().getColor(R.color.colorECGGrey));
        Rect rect = new Rect();
        textPaint.getTextBounds("0", 0, 1, rect);
        labelWidth = rect.width();
        labelHeight = rect.height();
    }

    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.max(defaultSize, specSize);
                break;
        }
        return result;
    }

    public interface OnSelectListener {
        void onSelected();
    }

    public void initListenre(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach recycles markerBitmap and sets it to null. Decoding the default flag and
        // rerunning setType restores the correct flag and position for the stored result. Clearing
        // staticDrawn makes the next draw repaint the cache.
        if (markerBitmap == null) {
            markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_roller_red_flag1);
            if (detectResult != null) {
                setType(detectResult);
            }
        }
        if (textPaint == null) {
            initPaints();
        }
        staticDrawn = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the flag and cache bitmaps and drops the paints. onAttachedToWindow and onLayout
        // re-create them.
        if (cacheCanvas != null) {
            cacheCanvas = null;
        }
        if (markerBitmap != null) {
            markerBitmap.recycle();
            markerBitmap = null;
        }
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        if (textPaint != null) {
            textPaint = null;
        }
        if (linePaint != null) {
            linePaint = null;
        }
        if (barPaint != null) {
            barPaint = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Requires onLayout to have run, since it creates cacheCanvas. The cache is cleared and
        // repainted only on the first draw and after each reattach.
        if (!staticDrawn) {
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawTrack(cacheCanvas);
            drawLabels(cacheCanvas);
            staticDrawn = true;
        }
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        // The flag is drawn only once a result has been set.
        if (detectResult != null) {
            drawMarker(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = getHeight();
        viewWidth = getWidth();
        paddingStart = getPaddingLeft();
        // Integer arithmetic happens before the float store. Example: width 1000 and padding 20
        // give (1000 - 40) / 3 = 320.
        segmentWidth = (viewWidth - paddingStart * 2) / 3;
        // Applies a setType call that arrived before segmentWidth was known.
        if (typePending) {
            setType(detectResult);
            typePending = false;
        }
        // The cache bitmap is created only when it is missing or recycled. A new Canvas is wrapped
        // around it on every layout.
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }
        cacheCanvas = new Canvas(cacheBitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is the flag height plus 15dp, whatever the parent offers. Width follows
        // measureSize.
        int height = markerHeight + DimenUtils.intDp2px(15);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // DOWN returns true so the view receives the rest of the gesture. Actions other than
            // DOWN and UP return false.
            case MotionEvent.ACTION_DOWN:
                break;
            default:
                return false;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // A zero position, as before setType has placed the flag, ignores the tap.
                if (indicatorX == 0) {
                    return false;
                }
                // Hit test: x must lie strictly inside the flag width, and y must be less than
                // markerHeight measured from the view top. listener must already be set through
                // initListenre. Repeated fast taps are filtered by ClickUtils.
                boolean inMarker = x > indicatorX && x < indicatorX + markerWidth;
                if (inMarker && y < markerHeight) {
                    if (!ClickUtils.getInstance().isFastClick(this)) {
                        listener.onSelected();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Before layout the position can't be computed; it is then applied in onLayout.
     * */
    public void setType(DetectResult data) {
        if (data == null) {
            return;
        }
        detectResult = data;

        // segmentWidth stays 0 until onLayout, so the result is stored and positioned later.
        if (segmentWidth == 0) {
            typePending = true;
        } else {

            float velocity = detectResult.getVelocity();
            // Below lowerLimit maps into the first segment, above heightLimit into the third, and
            // between the two into the middle one. Each range has its own flag bitmap.
            PWVData pwvData = PWVDataSource.getInstance().getByAge(detectResult.getAge());
            float x1 = pwvData.getLowerLimit();
            float x2 = pwvData.getHeightLimit();
            /** invalid velocity*/
            if(velocity==-1.0F){
                // A velocity of -1 puts the flag fully off the left edge. The touch test still
                // runs, since the position is not 0.
                indicatorX = -markerWidth;
                invalidate();
                return;
            }
            if (velocity < x1) {
                markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_roller_red_flag1);
                // Maps 0..lowerLimit across the first segment, centering the flag on the point.
                // Example: segment 320, limit 7, velocity 3.5, flag 40, padding 20 gives 160 - 20
                // + 20 = 160.
                indicatorX = (velocity * (segmentWidth / x1)) - markerWidth / 2 + paddingStart;
                if (indicatorX < -paddingStart) {
                    indicatorX = -paddingStart;
                }
            } else if (velocity > x2) {
                markerBitmap = BitmapFactory
                        .decodeResource(getResources(), R.drawable.img_roller_dark_amber_flag);
                // Maps heightLimit..20 across the third segment. Example: segment 320, limit 10,
                // velocity 15 gives 5 * 32 - 20 + 20 + 640 = 800.
                indicatorX = (velocity - x2) * (segmentWidth / (20 - x2)) - markerWidth / 2 + paddingStart
                        + segmentWidth * 2;
                // Pins the flag to the right edge when it would overrun. Example: velocity 20
                // gives 960, 960 - 960 = 0 < 20, so indicatorX becomes 1000 - 40 + 20 = 980.
                if (segmentWidth * 3 - indicatorX < markerWidth - paddingStart) {
                    indicatorX = viewWidth - markerWidth + paddingStart;
                }
            } else {
                markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_roller_orange_flag);
                // Maps the two limits across the middle segment. Example: limits 7 and 10,
                // velocity 8.5 gives 1.5 * 320 / 3 - 20 + 20 + 320 = 480.
                indicatorX = (velocity - x1) * (segmentWidth / (x2 - x1)) - markerWidth / 2 + paddingStart
                        + segmentWidth;
            }
            invalidate();
        }
    }
}
