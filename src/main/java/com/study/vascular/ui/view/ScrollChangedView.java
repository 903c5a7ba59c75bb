/*
 * A ScrollView that reports each vertical scroll change to an optional listener, passing the new
 * and old offsets and whether the offset grew.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * <滚动监听事件>
 */

public class ScrollChangedView extends ScrollView {
    //滚动监听
    public interface ScrollListener {
        void onScrolled(int currentY, int oldY, boolean isDown);
    }

    private ScrollListener scrollListener;

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public ScrollChangedView(Context context) {
        super(context);
    }

    public ScrollChangedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    /**
     * Only vertical moves are reported. When t equals oldt, as in a horizontal-only change,
     * nothing is called. isDown is true when t grew past oldt.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener == null){
            return;
        }
        if(oldt < t){
            scrollListener.onScrolled(t, oldt, true);//向上滚动
        }else if(oldt > t){
            scrollListener.onScrolled(t, oldt, false);//向下滚动
        }
    }
}
