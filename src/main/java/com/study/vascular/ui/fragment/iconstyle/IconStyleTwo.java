package com.study.vascular.ui.fragment.iconstyle;

public class IconStyleTwo implements IconStyle {
    @Override
    public int getIconResId() {
        return 2131230827;
    }

    @Override
    public int getBackgroundResId() {
        return 2131231251;
    }

    @Override
    public int getTextResId() {
        return 2131624546;
    }
}
