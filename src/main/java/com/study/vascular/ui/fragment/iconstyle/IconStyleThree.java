package com.study.vascular.ui.fragment.iconstyle;

public class IconStyleThree implements IconStyle {
    @Override
    public int getIconResId() {
        return 2131230826;
    }

    @Override
    public int getBackgroundResId() {
        return 2131231250;
    }

    @Override
    public int getTextResId() {
        return 2131624540;
    }
}
