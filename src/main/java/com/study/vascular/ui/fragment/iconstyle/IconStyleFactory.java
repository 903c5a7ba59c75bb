/*
 * Maps a numeric type to a new IconStyle instance: 1, 2 and 3 pick the three fixed styles, and any
 * other value gets DefaultIconStyle.
 */
package com.study.vascular.ui.fragment.iconstyle;

public final class IconStyleFactory {
    public static IconStyle create(int type) {
        switch (type) {
            case 1:
                return new IconStyleOne();
            case 2:
                return new IconStyleTwo();
            case 3:
                return new IconStyleThree();
            default:
                return new DefaultIconStyle();
        }
    }
}
