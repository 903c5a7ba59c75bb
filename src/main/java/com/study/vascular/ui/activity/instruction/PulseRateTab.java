/*
 * Defines the pulse-rate tab: a title string, a second resource that is a string rather than a
 * drawable, and a new PulseRateFragment on every createFragment call.
 */
package com.study.vascular.ui.activity.instruction;

import androidx.fragment.app.Fragment;

import com.study.vascular.R;
import com.study.vascular.ui.fragment.PulseRateFragment;

/**
 * Pulse rate tab item.
 */
public class PulseRateTab implements TabItem {
    @Override
    public int getTitle() {
        return R.string.pulse_rate;
    }
    
    @Override
    public int getIcon() {
        return R.string.pulse_ins;
    }
    
    @Override
    public Fragment createFragment() {
        return new PulseRateFragment();
    }
}
