package com.study.vascular.ui.fragment.iconstyle;

public class IconStyleOne implements IconStyle {

    @Override
    public int getIconResId() {
        return 2131230825;
    }

    @Override
    public int getBackgroundResId() {
        return 2131231254;
    }

    @Override
    public int getTextResId() {
        return 2131624554;
    }
}
