/*
 * Defines the score instructions tab: score_ins_text is its title, 0 means it has no second
 * resource, and every createFragment call returns a new ScoreInsFragment.
 */
package com.study.vascular.ui.activity.instruction;

import androidx.fragment.app.Fragment;

import com.study.vascular.R;
import com.study.vascular.ui.fragment.ScoreInsFragment;

/**
 * Score Instructions tab item.
 */
public class ScoreInsTab implements TabItem {
    @Override
    public int getTitle() {
        return R.string.score_ins_text;
    }
    
    @Override
    public int getIcon() {
        // None
        return 0;
    }
    
    @Override
    public Fragment createFragment() {
        return new ScoreInsFragment();
    }
}
