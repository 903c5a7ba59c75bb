/*
 * Defines a second pulse-rate tab: its title and second resource are both string resources, and
 * each createFragment call builds a new PulseRateFragment, the same class PulseRateTab uses.
 */
package com.study.vascular.ui.activity.instruction;

import androidx.fragment.app.Fragment;

import com.study.vascular.R;
import com.study.vascular.ui.fragment.PulseRateFragment;

/**
 * Pulse Rate Secondary tab item.
 */
public class PulseRateSecondaryTab implements TabItem {
    @Override
    public int getTitle() {
        return R.string.pulse_rate_secondary;
    }
    
    @Override
    public int getIcon() {
        return R.string.rate_ins;
    }
    
    @Override
    public Fragment createFragment() {
        return new PulseRateFragment();
    }
}
