/*
 * Holds, for one guide step, the view to highlight together with an x and y offset. Each field is
 * set only in the constructor and read back through getters.
 */
package com.study.vascular.ui.view;

import android.view.View;

public class GuideHighlight {
    private GuideView.Position step;
    private View view;
    private int offsetX;
    private int offsetY;

    public GuideHighlight(GuideView.Position step, View view, int offsetX, int offsetY) {
        this.step = step;
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public GuideView.Position getStep() {
        return step;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public View getView() {
        return view;
    }
}
