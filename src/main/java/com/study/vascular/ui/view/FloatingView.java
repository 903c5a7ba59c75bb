/*
 * A draggable button added straight to the activity's window manager as a non-focusable
 * application window, sized to its background image. It starts hidden at the right edge at half
 * screen height; show and hide toggle visibility, and dismiss also removes the window.
 * onTouchEvent records where inside the view the finger pressed, treats movement past 30 px as a
 * drag, moves the window so the press point stays under the finger, and on release sends the
 * window to the right edge through snapToEdge. Touches that are not drags go to the normal view
 * handling, so clicks still work.
 */
package com.study.vascular.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.study.common.log.LogUtils;
import com.study.vascular.R;

public class FloatingView extends RelativeLayout {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private float downX;
    private float downY;
    private float rawX;
    private float rawY;
    private int screenWidth;
    private int screenHeight;
    private boolean isDrag;
    private boolean dragging;

    public FloatingView(Activity context) {
        super(context);
        setBackgroundResource(R.mipmap.ic_float_view);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕参数
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen size is read only here, so updatePosition and snapToEdge keep using these
        // values even if the display size changes later.
        screenWidth = windowManager.getDefaultDisplay().getWidth();//屏幕宽
        screenHeight = windowManager.getDefaultDisplay().getHeight();//屏幕高
        //设置图层参数
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //获得控件的宽高
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_float_view, null);
        layoutParams.width = bitmap.getWidth();
        layoutParams.height = bitmap.getHeight();
        bitmap.recycle();
        //设置控件的位置
        layoutParams.y = screenHeight >> 1;//屏幕垂直中点
        // The same x that moveToSide uses for the right edge.
        layoutParams.x = screenWidth;
        //将控件设入WindowManager中去
        windowManager.addView(FloatingView.this, layoutParams);
        // The window is attached but stays invisible until show is called.
        hide();
    }

    //当手指松开的时候执行的方法,判断贴在左边还是右边
    private void snapToEdge() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Compares the left edge with the x that would centre the view; with a 1080 px screen and
        // a 120 px view the threshold is 480.
        if (location[0] < (screenWidth / 2 - getWidth() / 2)) {
            //move to left edge
            moveToSide(0);
        } else {
            //move to right edge
            moveToSide(1);
        }
    }

    //当手指移动的时候执行的方法,更新控件对象WindowManager中的位置
    private void updatePosition() {
        //手指移动的距离-之前按下的距离 = 控件移动的距离
        layoutParams.x = (int) (rawX - downX);
        // Example: with a 2400 px tall screen, the window sits an extra 2400 / 25 = 96 px above
        // the raw finger position minus the press offset.
        layoutParams.y = (int) (rawY - downY - screenHeight / 25);

        windowManager.updateViewLayout(FloatingView.this, layoutParams);
    }

    //无论哪一侧,都贴到屏幕右侧边缘
    private void moveToSide(int moveLeft) {
        layoutParams.x = screenWidth;
        windowManager.updateViewLayout(FloatingView.this, layoutParams);
    }

    public void dismiss() {
        hide();
        windowManager.removeViewImmediate(this);
    }


    public void hide() {
        this.setVisibility(GONE);
    }

    public void show() {
        if (this.isShown()) {
            return;
        }
        this.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cached for every event so that updatePosition can use the latest raw screen position.
        rawX = event.getRawX();
        rawY = event.getRawY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                // 拖动的临界值为30
                if (dragging) {
                    updatePosition();
                    dragging = true;
                } else if ((Math.abs(downX - event.getX()) > 30) || (Math.abs(downY - event.getY()) > 30)) {
                    updatePosition();
                    dragging = true;
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Snapping happens only after a real drag, so a tap leaves the window where it is.
                if (dragging) {
                    snapToEdge();
                }
                dragging = false;
                downX = downY = 0;
                break;
        }
        LogUtils.i("BackToIntentView", "isDrag:" + isDrag);
        // Drags are consumed here, while presses, small moves and taps reach RelativeLayout's
        // handling and can trigger a click listener.
        if (!isDrag) return super.onTouchEvent(event);
        return true;
    }

}
