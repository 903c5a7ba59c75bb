/*
 * Draws a loading spinner of six same-colored dots whose opacity fades from the first to the last,
 * each orbiting the view's center. On every layout pass, setSize records the size and center,
 * createDots places all dots at the top-center point, and startAnimation (re)starts one repeating
 * 0–360 animator per dot. Each animator writes its dot's angle into the shared angles array and
 * invalidates, and onDraw rotates the canvas by that angle before drawing the dot. Animators are
 * cancelled on detach and restarted on reattach once dots exist.
 */
package com.study.common.http;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.study.common.R;
import com.study.common.utils.ScreenUtils;

/**
 * 自定义LoadingView
 */
public class LoadingView extends View {
    /** 默认宽度 */
    private static final int DEFAULT_WIDTH = ScreenUtils.dpToPx(60);
    /** 默认高度 */
    private static final int DEFAULT_HEIGHT = ScreenUtils.dpToPx(60);

    /*  自定义视图的一些细节  */

    protected int width;
    protected int height;
    protected int color; // 颜色大小尺寸的定义
    protected PointF center; // 整个View 中心

    /**
     * 存储所有小球对象, 先只要6个
     */
    private Dot[] dots;

    /**
     * 记录每个动画角度
     */
    private float[] angles;

    /**
     * 每个小球的旋转动画
     */
    private final ValueAnimator[] animators = new ValueAnimator[6];

    public LoadingView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }


    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        //获取自定义控件属性集合
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.loading_view);
        // The color comes from the loading_view color attribute, falling back to the text_blue
        // color resource.
        setColor(typedArray.getColor(R.styleable.loading_view_color, context.getResources().getColor(R.color.text_blue)));
        typedArray.recycle();
        // Angles start at 0, so until the animators update, all six dots are drawn stacked at the
        // same spot.
        angles = new float[6];
    }

    public void createDots() {
        // 以宽高中最短的一边为参考标准
        float radius = Math.min(width, height) / 20f;
        dots = new Dot[6];
        for (int i = 0; i < 6; i++) {
            // 6个小球的颜色由完全不透明逐渐变得透明
            int alpha = 255 - i * 255 / 7;
            dots[i] = new Dot();
            // Every dot starts at top-center, with y equal to the radius so the circle touches the
            // top edge; only the canvas rotation in onDraw spreads them apart.
            dots[i].setCenter(center.x, radius);
            dots[i].setColor2(color);
            dots[i].setRadius(radius);
            // Paint.setColor also overwrites alpha, so setAlpha has to come after setColor2.
            dots[i].setAlpha(alpha);
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // createDots and onDraw both read center, so setSize must run before either.
        center = new PointF(this.width / 2f, this.height / 2f);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void startAnimation() {
        // 创建动画 1.让6个小球沿圆心进行旋转 2.旋转角度由0 ~ 360
        for (int i = 0; i < 6; i++) {
            final int index = i;
            // onLayout calls this on every layout pass, so the previous animator is cancelled
            // before it is replaced.
            if (animators[i] != null) {
                animators[i].cancel();
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1500);
            // 让动画的开始执行时间延迟, 错落有致
            animator.setStartDelay(i * 100);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    angles[index] = (float) animator.getAnimatedValue();
                    invalidate();
                }
            });
            animators[i] = animator;
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dots are null before the first layout; in that case onLayout starts the animation
        // instead.
        if (dots != null) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (ValueAnimator animator : animators) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 60 dp default unless the spec is exact or caps it lower.
        int width = View.resolveSize(DEFAULT_WIDTH, widthMeasureSpec);
        int height = View.resolveSize(DEFAULT_HEIGHT, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout rebuilds the dots and restarts every animator from angle 0.
        setSize(getWidth(), getHeight());
        // 初始化六个小球
        createDots();
        // 执行动画
        startAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 6; i++) {

            canvas.save();
            // 每次绘制画布旋转一个角度, 跟随旋转动画改变角度,角度小于360
            canvas.rotate(angles[i], center.x,center.y);
            dots[i].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 小球Dot
     */
    public static class Dot {
        /**
         * Paint's default fill style makes draw produce a solid disc.
         */
        protected Paint paint;
        private float radius;
        private PointF center = new PointF();

        public Dot() {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        public void draw(Canvas canvas) {
            canvas.drawCircle(center.x, center.y, radius, paint);
        }

        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        public void setCenter(float x, float y) {
            center.set(x, y);
        }

        public void setColor2(int color) {
            paint.setColor(color);
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }
    }
}
