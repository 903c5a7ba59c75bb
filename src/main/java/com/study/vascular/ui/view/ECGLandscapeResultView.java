/*
 * Scrollable landscape ECG result view on EPCheckResultView. It draws a primary and a secondary
 * series, vertical grid lines and per-second labels, all shifted by a horizontal scroll offset. A
 * drag updates curScrollX live, clamped so the content neither starts right of x=0 nor ends before
 * the right edge, and on release the offset is folded into scrollX. timeWidth is set by
 * setDrawTimeSize at 500 samples per second and gives the content length that the right-hand clamp
 * uses.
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

public class ECGLandscapeResultView extends EPCheckResultView {

    private static final String TAG2 = ECGLandscapeResultView.class.getSimpleName();

    private List<Double> primarySamples = new CopyOnWriteArrayList<>();
    private List<Double> secondarySamples = new CopyOnWriteArrayList<>();
    private int timeWidth;
    private float touchStartX = 0;
    /**
     * Committed offset in pixels. curScrollX holds the uncommitted part of a drag, and drawing
     * uses their sum.
     */
    private float scrollX = 0;
    private float curScrollX = 0;

    private boolean isDragging = false;
    private boolean touchEnabled = true;

    /**
     * Moves under 30 px from the anchor are ignored. Past the left limit the offset is pinned so
     * the content starts at x=0; past the right limit it is pinned so the last sample (timeWidth *
     * xStep) meets the right edge. Both cases move touchStartX so a reverse drag responds at once.
     * Example: 10000 samples at 0.2 px make 2000 px of content, so a 1000 px view keeps the total
     * offset within −1000..0.
     */
    private void onDragMove(MotionEvent event) {
        float moveX = event.getX();
        if (30 < Math.abs(moveX - touchStartX)) {
            curScrollX = moveX - touchStartX;
            if (0 < scrollX + curScrollX) {
                curScrollX = 0 - scrollX;
                touchStartX = event.getX() - curScrollX;
            } else if (getWidth() > (float) (timeWidth * xStep + scrollX + curScrollX)) {
                curScrollX = (float) (getWidth() - timeWidth * xStep - scrollX);
                touchStartX = event.getX() - curScrollX;
            }
            LogUtils.i(TAG2, "calScrollInfo mCurScrollX:" + curScrollX + ", mScrollX:" + scrollX);
            postInvalidate();
        }
    }

    /**
     * Drags only start inside the plot area, not on the label strip below it.
     */
    private boolean startDrag(float x, float y) {
        if (0 < y && y < getHeight() - bottomMargin) {
            touchStartX = x;
            return true;
        }
        return false;
    }

    /**
     * Folds the drag offset into scrollX so the next drag continues from where this one ended.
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
     * Both series share the scroll offset x0 but use their own steps, xStep and xStepAlt. Points
     * left of the view are skipped, and each loop stops at the first point past the right edge.
     * Both paths are stroked with curvePaint at 0.5 dp.
     */
    @Override
    protected void drawCurve(Canvas canvas) {
        curvePaint.setStrokeWidth(ScreenUtils.dpToPxFloat(0.5f));
        curvePath.reset();
        float x0 = scrollX + curScrollX;
        double x = 0;
        for (int i = 0; i < primarySamples.size(); ++i) {
            x = x0 + i * xStep;
            if (x < 0) {
                continue;
            } else if (x > getWidth()) {
                break;
            }
            double y = toCurveY(primarySamples.get(i));
            if (!curvePath.isEmpty()) {
                curvePath.lineTo((float) x, (float) y);
            } else {
                curvePath.moveTo((float) x, (float) y);
            }
        }
        canvas.drawPath(curvePath, curvePaint);

        secondaryPath.reset();
        for (int i = 0; i < secondarySamples.size(); ++i) {
            x = x0 + i * xStepAlt;
            if (x < 0) {
                continue;
            } else if (x > getWidth()) {
                break;
            }
            double y = toGridY(secondarySamples.get(i));
            if (!secondaryPath.isEmpty()) {
                secondaryPath.lineTo((float) x, (float) y);
            } else {
                secondaryPath.moveTo((float) x, (float) y);
            }
        }
        canvas.drawPath(secondaryPath, curvePaint);

    }

    /**
     * Nothing is drawn for fewer than two seconds. Label 0 sits left-aligned at the scroll offset,
     * and label i is centred 500 samples (one second) per step further right. Labels at or left of
     * x=0 are skipped, and the local scrollX includes the live drag offset.
     */
    @Override
    protected void drawXLabels(Canvas canvas) {
        if (drawTimeSize < 2) return;
        float gridX = 0;
        int i = 0;
        float scrollX = this.scrollX + curScrollX;
        float labelY = getHeight() - bottomMargin + labelOffset;

        String unit = getResources().getString(R.string.unit_second);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(startSecond + unit, scrollX, labelY, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);

        for (++i; i < drawTimeSize; i++) {
            gridX = (float) (i * 500 * xStep + scrollX);
            if (gridX > 0) {
                canvas.drawText((startSecond + i) + unit, gridX, labelY, textPaint);
            }
        }
    }

    /**
     * Lines are spaced yUnit apart and shift with the scroll. Counting i from the content start
     * keeps the every-fifth highlight tied to the content, and lines left of 0 are skipped. Each
     * line is split so the band from gridTop − topPadding to gridTop stays empty.
     */
    @Override
    protected void drawVerticalGrid(Canvas canvas) {
        float x0 = scrollX + curScrollX;
        float gridX = x0;
        int i = 0;
        while (gridX < getWidth()) {
            gridX = i * yUnit + x0;
            if (gridX < 0) {
                i++;
                continue;
            }
            if (i % 5 != 0) {
                gridPaint.setColor(getContext().getResources().getColor(R.color.checkGridColor));
                canvas.drawLine(gridX, 0, gridX, (gridTop - topPadding), gridPaint);
                canvas.drawLine(gridX, gridTop, gridX, getHeight() - bottomMargin, gridPaint);
            } else {
                gridPaint.setColor(getContext().getResources().getColor(R.color.checkGridHighColor));
                canvas.drawLine(gridX, 0, gridX, (gridTop - topPadding), gridPaint);
                canvas.drawLine(gridX, gridTop, gridX, getHeight() - bottomMargin, gridPaint);
            }
            i++;
        }
    }

    @Override
    protected void initValues() {
        LogUtils.i(TAG2, "initValue");

        super.initValues();
        textSize = ScreenUtils.dpToPx(10);
    }

    /**
     * A null list is ignored; otherwise the primary series is replaced and a redraw is posted.
     */
    public void setPrimarySamples(List<Double> samples, double range) {
        if (null != samples) {
            primarySamples.clear();
            primarySamples.addAll(samples);
            dataRange = 100;
            postInvalidate();
        }
    }

    /**
     * Stores range in valueRange along with the new secondary series.
     */
    public void setSecondarySamples(List<Double> samples, double range) {
        if (null != samples) {
            secondarySamples.clear();
            secondarySamples.addAll(samples);
            valueRange = range;
            postInvalidate();
        }
    }

    /**
     * super.onDraw is not called. The curve is drawn after the background and before the labels so
     * it sits over the grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawCurve(canvas);
        drawXLabels(canvas);
    }

    /**
     * ACTION_DOWN in the plot starts a drag, MOVE scrolls, and UP or any other action, such as
     * CANCEL, commits. Returning true while dragging keeps the gesture coming here, and a DOWN
     * outside the plot returns false so the parent gets it. With touchEnabled false, every event
     * is passed on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            LogUtils.i(TAG2, "activityModeTouchEvent Action: " + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isDragging = startDrag(event.getX(), event.getY());
            } else if (isDragging && event.getAction() == MotionEvent.ACTION_MOVE) {
                onDragMove(event);
            } else if (isDragging && event.getAction() == MotionEvent.ACTION_UP) {
                endDrag();
            } else {
                endDrag();
                LogUtils.i(TAG2, "activityModeTouchEvent no deal.");
            }
            if (isDragging) {
                return true;
            }
        }
        return false;
    }

    /**
     * timeWidth is the content length in samples at 500 per second; for example, 20 s gives 10000.
     */
    @Override
    public void setDrawTimeSize(int size) {
        super.setDrawTimeSize(size);
        timeWidth = size * 500;
    }

    /**
     * Takes dp and applies the size to textPaint at once; no redraw is posted.
     */
    public void setTextSize(int size) {
        textSize = ScreenUtils.dpToPx(size);
        textPaint.setTextSize(textSize);
    }

    public ECGLandscapeResultView(Context context) {
        super(context);
    }

    public ECGLandscapeResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ECGLandscapeResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
