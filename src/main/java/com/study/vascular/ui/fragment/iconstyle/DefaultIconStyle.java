/*
 * Fallback icon style whose icon, background and text resource ids are all 0, meaning no resource.
 */
package com.study.vascular.ui.fragment.iconstyle;

/**
 * 未知的结果类型：没有图标、背景和文案
 */
public class DefaultIconStyle implements IconStyle {
    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public int getBackgroundResId() {
        return 0;
    }

    @Override
    public int getTextResId() {
        return 0;
    }
}
