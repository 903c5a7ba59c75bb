/*
 * Scrollable single-lead ECG view on ECGCheckResultView. It draws one sample list as a polyline,
 * vertical grid lines and per-second labels, all shifted by a horizontal offset that a drag
 * changes. The offset is clamped between the content start at x=0 and its end, timeWidth *
 * sampleStepX pixels in, at the right edge. The live drag offset curScrollX is added to scrollX
 * while drawing and merged into it when the drag ends.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.study.common.log.LogUtils;
import com.study.common.utils.ScreenUtils;
import com.study.vascular.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ECGOnlyView extends ECGCheckResultView {

    private static final String TAG = ECGOnlyView.class.getSimpleName();

    private List<Double> samples = new CopyOnWriteArrayList<>();

    private int timeWidth;

    private float touchStartX = 0;
    /**
     * Committed offset in pixels; curScrollX holds the part of a drag still in progress.
     */
    private float scrollX = 0;
    private float curScrollX = 0;

    private boolean isDragging = false;
    private boolean touchEnabled = true;

    /**
     * Moves under 30 px are ignored. The offset is pinned at 0 on the left and at width minus the
     * content width on the right, and touchStartX is moved so a reverse drag responds at once.
     * Example: 5000 samples at 0.2 px make 1000 px of content, so a 600 px view allows offsets
     * from −400 to 0.
     */
    private void onDragMove(MotionEvent event) {
        float moveX = event.getX();
        if (30 < Math.abs( moveX - touchStartX)) {
            curScrollX = moveX - touchStartX;
            if (0 < scrollX + curScrollX) {
                curScrollX = 0 - scrollX;
                touchStartX = event.getX() - curScrollX;
            } else if (getWidth() > (float) (timeWidth * sampleStepX + scrollX + curScrollX)) {
                curScrollX = (float) (getWidth() - timeWidth * sampleStepX - scrollX);
                touchStartX = event.getX() - curScrollX;
            }
            LogUtils.i( TAG, "calScrollInfo mCurScrollX:" + curScrollX + ", mScrollX:" + scrollX);
            postInvalidate();
        }
    }

    /**
     * Only touches above the label strip start a drag.
     */
    private boolean startDrag( float x, float y) {
        if (0 < y && y < getHeight() - bottomMargin) {
            touchStartX = x;
            return true;
        }
        return false;
    }

    /**
     * Merges the drag offset into scrollX so the next drag starts from the current position.
     */
    private void endDrag() {
        if (isDragging) {
            scrollX += curScrollX;
            curScrollX = 0;
            isDragging = false;
            postInvalidate();
        }
    }

    /**
     * Sample i sits at x0 + i * sampleStepX. Points left of the view are skipped and drawing stops
     * past the right edge, so only the visible stretch enters the path.
     */
    @Override
    protected void drawCurve( Canvas canvas) {
        wavePaint.setStrokeWidth( ScreenUtils.dpToPxFloat(0.5f));
        wavePath.reset();
        float x0 = scrollX + curScrollX;
        double x = 0;
        for (int i = 0; i < samples.size(); ++i) {
            x = x0 + i * sampleStepX;
            if (x < 0) {
                continue;
            } else if (x > getWidth()) {
                break;
            }
            double y = toScreenY(samples.get(i));
            if (!wavePath.isEmpty()) {
                wavePath.lineTo((float) x, (float) y);
            } else {
                wavePath.moveTo((float) x, (float) y);
            }
        }
        canvas.drawPath( wavePath, wavePaint);
    }

    /**
     * Needs at least two seconds. Label 0 is left-aligned at the offset, and label i is centred
     * 500 * sampleStepX pixels (one second) per step along; labels at or left of x=0 are skipped.
     */
    @Override
    protected void drawLabels(Canvas canvas) {
        if (drawTimeSize < 2) return;
        float gridX = 0;
        int i = 0;
        float scrollX = this.scrollX + curScrollX;
        float labelY = getHeight() - bottomMargin + labelOffset;

        String unit = getResources().getString( R.string.unit_second);
        textPaint.setTextAlign( Paint.Align.LEFT);
        canvas.drawText(startSecond + unit, scrollX, labelY, textPaint);
        textPaint.setTextAlign( Paint.Align.CENTER);

        for (++i; i < drawTimeSize; i++) {
            gridX = (float) (i * 500 * sampleStepX + scrollX);
            if (gridX > 0) {
                canvas.drawText((startSecond + i) + unit, gridX, labelY, textPaint);
            }
        }
    }

    /**
     * Draws vertical lines only, spaced gridSpacingX apart and shifted by the scroll. i counts
     * from the content start, so the highlighted fifth lines move with the content.
     */
    @Override
    protected void drawGrid(Canvas canvas) {
        float x0 = scrollX + curScrollX;
        float gridX = x0;
        int i = 0;
        while (gridX < getWidth()) {
            gridX = i * gridSpacingX + x0;
            if (gridX < 0) {
                i++;
                continue;
            }
            if (i % 5 != 0) {
                gridPaint.setColor( getContext().getResources().getColor(R.color.checkGridColor));
                canvas.drawLine(gridX, 0, gridX, getHeight() - bottomMargin, gridPaint);
            } else {
                gridPaint.setColor( getContext().getResources().getColor(R.color.checkGridHighColor));
                canvas.drawLine(gridX, 0, gridX, getHeight() - bottomMargin, gridPaint);
            }
            i++;
        }
    }

    @Override
    protected void initValues() {
        LogUtils.i( TAG, "initValue");

        super.initValues();
        textSize = ScreenUtils.dpToPx( 10);
    }

    /**
     * A null list leaves the current samples; otherwise they are replaced and a redraw is posted.
     */
    public void setSamples(List<Double> samples, double range) {
        if (null != samples) {
            this.samples.clear();
            this.samples.addAll(samples);
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawCurve(canvas);
        drawLabels(canvas);
    }

    /**
     * DOWN in the plot starts a drag, MOVE scrolls, and UP or any other action commits. Returning
     * true only while dragging keeps the gesture here; otherwise it goes to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(touchEnabled) {
            LogUtils.i(TAG, "activityModeTouchEvent Action: " + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isDragging = startDrag(event.getX(), event.getY());
            } else if (isDragging && event.getAction() == MotionEvent.ACTION_MOVE) {
                onDragMove(event);
            } else if (isDragging && event.getAction() == MotionEvent.ACTION_UP) {
                endDrag();
            } else {
                endDrag();
                LogUtils.i(TAG, "activityModeTouchEvent no deal.");
            }
            if (isDragging) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes dp and applies it to textPaint at once, without a redraw.
     */
    public void setTextSize(int size) {
        textSize = ScreenUtils.dpToPx( size);
        textPaint.setTextSize( textSize);
    }

    /**
     * timeWidth is in samples, 500 per second, and onDragMove uses it for the right-hand clamp.
     */
    @Override
    public void setDrawTimeSize(int size){
        super.setDrawTimeSize(size);
        timeWidth = size * 500;
    }

    public ECGOnlyView(Context context) {
        super(context);
    }

    public ECGOnlyView(Context context, AttributeSet attrs) {
        super( context, attrs);
    }

    public ECGOnlyView( Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr);
    }
}
