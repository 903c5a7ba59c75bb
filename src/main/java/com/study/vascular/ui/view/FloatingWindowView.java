/*
 * A layout that removes itself from its activity's window manager when Back or Settings is
 * pressed. dispatchKeyEvent reacts only to key-down for either key, calls removeSelf, and then
 * still passes the event on to normal dispatch. removeSelf does nothing unless the view's context
 * is an Activity, and it removes the view immediately rather than on a later frame.
 */
package com.study.vascular.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.study.common.log.LogUtils;

public class FloatingWindowView extends RelativeLayout {


    public FloatingWindowView(Context context) {
        super(context);
    }

    public FloatingWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void removeSelf() {
        LogUtils.i("FloatingWindowView" ," --- onKey windowManager " );
        Context context = getContext();
        if (context instanceof Activity) {
            final WindowManager windowManager = ((Activity) context).getWindowManager();
            if (windowManager == null) return;
           windowManager.removeViewImmediate(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (((event.getKeyCode() == KeyEvent.KEYCODE_BACK) || (event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS))
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            removeSelf();
        }

        return super.dispatchKeyEvent(event);
    }
}
