/*
 * A result style bundles an icon drawable, a background drawable and a label string as resource
 * ids.
 */
package com.study.vascular.ui.fragment.iconstyle;

public interface IconStyle {
    int getIconResId();
    int getBackgroundResId();
    int getTextResId();
}
