package com.study.vascular.ui.activity.instruction;

import androidx.fragment.app.Fragment;

/**
 * Tab item: a title, a second resource and the Fragment it shows.
 */
public interface TabItem {
    /**
     * Get the title resource ID for this tab.
     * @return String resource ID
     */
    int getTitle();
    
    /**
     * Get the second resource ID for this tab.
     * @return Resource ID (0 means none)
     */
    int getIcon();
    
    /**
     * Create a new instance of the Fragment associated with this tab.
     * This method creates a new Fragment instance each time it is called.
     * @return New Fragment instance for this tab
     */
    Fragment createFragment();
}
