/*
 * A full-screen guide overlay added to an activity's decor view; it darkens the screen except for
 * a hole around a target view and shows label views placed relative to that target. Builder keeps
 * one static GuideView and a singleton Builder instance: with() creates a new GuideView, and the
 * later builder calls configure it. show() registers the view as a global-layout listener on the
 * target (or on itself) and attaches it to the decor view. The first onGlobalLayout measures the
 * target, records its window position and centre, picks a radius and builds the labels; onDraw
 * draws nothing until then and afterwards paints the overlay with the hole cleared. hide()
 * detaches the view and resets its state, but only when labels were set.
 */
package com.study.vascular.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.utils.DimenUtils;

public class GuideView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Context context;
    private int bgColor;
    /**
     * The target's centre in window coordinates, set only when it is null, so once per show until
     * resetState.
     */
    private int[] center;
    private View targetView;
    private Bitmap overlayBitmap;
    private Canvas overlayCanvas;
    /**
     * The target's top-left from getLocationInWindow; used for the rectangular hole and as the
     * vertical base for label margins.
     */
    private int[] targetLocation;
    /**
     * hasTargetSize becomes true on the first global layout and gates both onDraw and
     * getTargetViewRadius.
     */
    private boolean hasTargetSize, containTarget = false;
    private Paint paint;
    private ShapeType shape;
    private PorterDuffXfermode clearMode;
    /**
     * A radius of 0 tells onGlobalLayout to derive it from the target's half-diagonal; it is also
     * the corner radius of the rectangular hole.
     */
    private int targetWidth, targetHeight,radius;
    private GuideHighlight[] labels;
    private View.OnClickListener clickListener;
    private View clickTarget;
    /**
     * Filled once the click target next lays out, and read on ACTION_UP to hit-test the touch.
     */
    private int[] targetScreenLocation;
    public enum ShapeType {
        CIRCULAR,
        RECTANGULAR;
    }

    public enum Position {
        LEFT,TOP,RIGHT,BOTTOM,BELOW,CENTER, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM;
    }
    private final String TAG = GuideView.class.getSimpleName();
    public GuideView(Context context) {
        super(context);
        this.context = context;
    }
    public static class Builder {
        @SuppressLint("StaticFieldLeak")
        private static GuideView guideView;
        @SuppressLint("StaticFieldLeak")
        private static final Builder instance = new Builder();

        private Builder() {
        }

        /**
         * 初始化 GuideView
         *
         * @param context context
         * @return Builder单例
         */
        public static Builder with(Context context) {
            guideView = new GuideView(context);
            return instance;
        }

        /**
         * 构建 GuideView
         *
         * @return GuideView
         */
        public GuideView build() {
            return guideView;
        }

        /**
         * 设置背景颜色，默认自带透明度
         *
         * @param bgColor 背景颜色
         * @return Builder单例
         */
        public Builder bgColor(int bgColor) {
            guideView.setBgColor(bgColor);
            return instance;
        }
        /**
         * 设置完整显示整个图形(默认图形可能会超出屏幕显示不完整)
         *
         * @return Builder单例
         */
        public Builder contain(boolean contain) {
            guideView.setContain(contain);
            return instance;
        }

        /**
         * 设置添加在指定的View上的图片列表
         *
         * @param labels 即图片列表
         * @return Builder单例
         */
        public Builder highlights(GuideHighlight... labels) {
            guideView.setImageLable(labels);
            return instance;
        }

        /**
         * 设置 View 的点击事件
         *
         * @param listener 点击事件
         * @return Builder单例
         */
        public  Builder onClick(View.OnClickListener listener) {
            guideView.setOnClickListener(listener);
            return instance;
        }

        /**
         * 设置 点击镂空处 事件
         */
        public void clickTarget(View target, View.OnClickListener listener) {
           // Returns nothing, so this call has to come last in a builder chain.
           guideView.setClickTarget(target,listener);
        }

        /**
         * 设置背景镂空的半径
         *
         * @param radius 半径
         * @return Builder单例
         */
        public  Builder radius(int radius) {
            guideView.setRadius(radius);
            return instance;
        }

        /**
         * 设置背景镂空处的形状
         * {@link ShapeType#CIRCULAR},{@link ShapeType#RECTANGULAR}
         * @param shape 形状
         * @return Builder单例
         */
        public  Builder shape(ShapeType shape) {
            guideView.setShape(shape);
            return instance;
        }

        /**
         * 设置镂空处位于的 View
         * 默认自身位置的坐标
         * @param targetView View
         * @return Builder单例
         */
        public Builder targetView(View targetView) {
            guideView.setTargetView(targetView);
            return instance;
        }
    }



    /**
     * 在对应 View 的位置添加一个图片
     *
     */
    private void createLabelViews() {
        Log.v(TAG, "createView");
        // Clears any earlier labels before adding the current set.
        removeAllViews();
        for (GuideHighlight label: labels != null ? labels : new GuideHighlight[0]) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int dpX = DimenUtils.intDp2px(label.getOffsetX());
            // Offsets are given in dp and converted to pixels; the vertical margin starts from the
            // target's top, and the right and bottom margins are the negatives of the left and top
            // ones.
            int dpY = targetLocation[1] + DimenUtils.intDp2px(label.getOffsetY());
            // 基于手机布局设置偏移量
            params.setMargins(dpX, dpY, -dpX, -dpY);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
            // 底部
            if (label.getStep() == Position.BOTTOM) {
                // A BOTTOM label drops the target-based top margin and is anchored to the parent's
                // bottom, raised by its dp offset plus 20 px.
                params.setMargins(dpX, 0, -dpX, DimenUtils.intDp2px(label.getOffsetY()) + 20);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            }
            if (label.getStep() == Position.CENTER) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            }
            addView(label.getView(), params);
        }

        if(clickTarget != null){
            clickTarget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    targetScreenLocation = new int[2];
                    clickTarget.getLocationInWindow(targetScreenLocation);

                    // The listener removes itself, so the location is recorded only once per
                    // registration.
                    clickTarget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }

    /**
     * 绘制底色
     *
     * @param canvas 画布
     */
    private void drawOverlay(Canvas canvas) {
        Log.v(TAG, "drawBackground");
        // 实例Bitmap,ARGB_8888表示该Bitmap内部每一个像素的存储方式
        overlayBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlayBitmap);
        Paint backgroundPaint = new Paint();
        // A bgColor of 0, the field's default, falls back to the colour resource.
        if (bgColor != 0) {
            backgroundPaint.setColor(bgColor);
        } else {
            backgroundPaint.setColor(getResources().getColor(R.color.colorChinese2));
        }
        overlayCanvas.drawRect(0, 0,overlayCanvas.getWidth(),overlayCanvas.getHeight(), backgroundPaint);
        if (paint == null) {
            paint = new Paint();
        }
        // 镂空
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(clearMode);
        paint.setAntiAlias(true);//抗锯齿
        if (shape != null) {
            switch (shape) {
                case CIRCULAR:
                    // The circle uses half of the target's larger side, not the radius field.
                    overlayCanvas.drawCircle(center[0], center[1], getCircleRadius(), paint);
                    break;
                case RECTANGULAR:
                     RectF rect = new RectF();
                    // With containTarget the hole matches the target exactly; otherwise it is
                    // padded 18 px sideways and 40 px vertically, so a 300x80 target at (100, 200)
                    // leaves a hole from (82, 160) to (418, 320).
                    if (containTarget) {
                        rect.left = targetLocation[0];
                        rect.top = targetLocation[1];
                        rect.right = targetLocation[0] + targetWidth;
                        rect.bottom = targetLocation[1] + targetHeight;
                        overlayCanvas.drawRoundRect(rect, radius, radius, paint);
                    } else {
                        rect.left = targetLocation[0] - 18;
                        rect.top = targetLocation[1] - 40;
                        rect.right = targetLocation[0] + targetWidth + 18;
                        rect.bottom = targetLocation[1] + targetHeight + 40;
                        overlayCanvas.drawRoundRect(rect, radius, radius, paint);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // With no shape set, the circle uses the radius field; for a 300x80 target that is
            // sqrt(90000 + 6400) / 2, about 155, unless a radius was set.
            overlayCanvas.drawCircle(center[0], center[1], radius, paint);// 画圆
        }
        canvas.drawBitmap(overlayBitmap, 0, 0, backgroundPaint);
        overlayBitmap.recycle();
    }

    /**
     * 获取圆形镂空区域的半径
     *
     * @return 半径
     */
    private float getCircleRadius() {
        int radius = targetWidth > targetHeight ? targetWidth : targetHeight;
        return radius / 2f;
    }

    /**
     * 获取目标View的最大半径
     *
     * @return 半径
     */
    private int getTargetViewRadius() {
        if (hasTargetSize) {
            int[] result = getTargetViewSize();
            // Half of the target's diagonal, or -1 while the target has not been measured.
            return (int) (Math.sqrt(result[0] * result[0] + result[1] * result[1]) / 2);
        }
        return -1;
    }

    /**
     * 获取目标View的高和宽
     *
     * @return 高和宽
     */
    private int[] getTargetViewSize() {
        // Returns {-1, -1} before the first layout and {0, 0} when there is no target.
        int[] result = new int[]{-1, -1};
        if (hasTargetSize) {
            if (targetView == null) {
                result[0] = result[1] = 0;
            } else {
                result[0] = targetView.getWidth();
                result[1] = targetView.getHeight();
            }
        }
        return result;
    }

    /**
     * 更改为隐藏状态
     */
    public void hide() {
        Log.v(TAG, "hide");
        // Without labels, hide leaves the overlay attached and its state unchanged.
        if (labels != null && labels.length > 0) {
            if (targetView != null) {
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            removeAllViews();
            // The context has to be an Activity; the cast fails for any other context.
            FrameLayout v = (FrameLayout) ((Activity) context).getWindow().getDecorView();
            v.removeView(this);
            resetState();
        }
    }

    /**
     * 恢复到默认状态
     */
    public void resetState() {
        Log.v(TAG, "restoreState");
        // Clearing radius also drops any radius set through the builder, so the next layout
        // derives it again from the target.
        radius = 0;
        paint = null;
        hasTargetSize = false;
        center = null;
        clearMode = null;
        overlayBitmap = null;
        overlayCanvas = null;
    }

    public int getRadius() {
        return radius;
    }
    public void setClickTarget(View target, OnClickListener listener) {
        clickTarget = target;
        clickListener = listener;
    }

    /**
     * 更改为显示状态
     */
    public void show() {
        Log.v(TAG, "show");
        // Measuring waits for the target's next layout pass, or for this view's own pass when
        // there is no target.
        if (targetView != null) {
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        setBackgroundResource(R.color.colorChinese2);//这里是全屏的那个半透明背景
        bringToFront();
        removeAllViews();
        FrameLayout v = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        v.addView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v(TAG, "onDraw");
        // Skips drawing until onGlobalLayout has measured the target, so the overlay never uses a
        // null center or location.
        if (!hasTargetSize) {
            return;
        }
        drawOverlay(canvas);
    }

    @Override
    public void onGlobalLayout() {
        // 确保全局视图仅被调用一次
        if (hasTargetSize) {
            return;
        }
        // With no target, or a target of zero size, the hole size is 0; without a target, center
        // and targetLocation also stay at {0, 0}.
        if (targetView != null && targetView.getHeight() > 0 && targetView.getWidth() > 0) {
            hasTargetSize = true;
            targetWidth = targetView.getWidth();
            targetHeight = targetView.getHeight();
        } else {
            hasTargetSize = true;
            targetWidth = targetHeight = 0;
        }
        // 仅第一次设置
        if (center == null) {
            targetLocation = new int[2];
            center = new int[2];
            if (targetView != null) {
                targetView.getLocationInWindow(targetLocation);//获取View在窗体中的绝对位置
                center[0] = targetLocation[0]+ targetView.getWidth() / 2;
                center[1] = targetLocation[1] + targetView.getHeight() / 2;
            }
        }
        // A radius set through the builder is kept; only 0 triggers the half-diagonal.
        if (radius == 0) {
            radius = getTargetViewRadius();
        }
        createLabelViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the release of a touch is tested, and only when both a click target and its
        // listener are set.
        if(clickTarget != null && event.getAction() == MotionEvent.ACTION_UP && clickListener != null){
            LogUtils.i(TAG,"event: ACTION_UP: "+event.getX());
            float currentX = event.getX();
            float currentY = event.getY();
            LogUtils.i(TAG,"event: myShape: "+shape +" length "+labels.length);

                // ...MaxX and ...MaxY hold the left and top edges, ...MinX and ...MinY the right
                // and bottom; the test includes the edges and uses targetScreenLocation filled by
                // the layout listener.
                int clickTargetMaxX = targetScreenLocation[0] ;
                int clickTargetMinX = targetScreenLocation[0] + clickTarget.getWidth();
                int clickTargetMaxY = targetScreenLocation[1];
                int clickTargetMinY = targetScreenLocation[1] + clickTarget.getHeight();
                LogUtils.i(TAG,"event: currentX: "+currentX +" left "+clickTargetMaxX+" right "+clickTargetMinX);
                LogUtils.i(TAG,"event: currentY: "+currentY +" top "+clickTargetMaxY+" bottom "+clickTargetMinY);
                boolean matchedX = currentX >= clickTargetMaxX && currentX <= clickTargetMinX;
                boolean matchedY = currentY >= clickTargetMaxY && currentY <= clickTargetMinY;
                if (matchedX && matchedY) {
                    clickListener.onClick(clickTarget);
                    return true;
                }
        }
        // Touches outside the target fall through to normal handling, which also runs a listener
        // set through Builder.onClick.
        return super.onTouchEvent(event);
    }
    /**
     * 背景颜色
     *
     * @param bgColor 背景颜色
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * 图形完整显示在targetView
     *
     * @param contain 真假值
     */
    public void setContain(boolean contain) {
        this.containTarget = contain;
    }

    /**
     * 图标列表
     *
     * @param labels 图标列表
     */
    public void setImageLable(GuideHighlight... labels) {
        this.labels = labels;
    }

    /**
     * 半径
     *
     * @param radius 半径
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * 形状
     *
     * @param shape 形状
     */
    public void setShape(ShapeType shape) {
        this.shape = shape;
    }

    /**
     * 目标View
     *
     * @param targetView 目标View
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }
}
