/*
 * An EditText that scrolls its own text inside a scrolling parent. While the text is away from its
 * top or bottom limit, each touch asks the parent not to intercept. Once a scroll lands on either
 * limit, the parent may take over until the next finger-down.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollEditText extends AppCompatEditText {
    /*** 是否已滚动到顶部或底部*/
    private boolean atEdge = false;
    private int scrollRange;

    public ScrollEditText(Context context) {
        super(context);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A new gesture clears the edge flag, so the text gets to scroll first again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            atEdge = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Maximum scroll offset, equal to the laid-out text height plus total padding minus the
        // view height. Example: 600 + 20 - 300 = 320.
        scrollRange = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // Reaching either 0 or scrollRange releases the parent and stops re-blocking it in
        // onTouchEvent.
        if (vert == scrollRange || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean value = super.onTouchEvent(event);
        if (!atEdge) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return value;
    }
}
