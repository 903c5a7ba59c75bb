/*
 * Defines the instructions tab: the ins string is its title, 0 marks it as having no second
 * resource, and each createFragment call builds a new InsFragment.
 */
package com.study.vascular.ui.activity.instruction;

import androidx.fragment.app.Fragment;

import com.study.vascular.R;
import com.study.vascular.ui.fragment.InsFragment;

/**
 * Instructions tab item.
 */
public class InsTab implements TabItem {
    @Override
    public int getTitle() {
        return R.string.ins;
    }
    
    @Override
    public int getIcon() {
        // None
        return 0;
    }
    
    @Override
    public Fragment createFragment() {
        return new InsFragment();
    }
}
