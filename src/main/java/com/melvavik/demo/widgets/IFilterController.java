package com.melvavik.demo.widgets;

import com.melvavik.midrange.fragments.IFilterableFragment;

/**
 * Shows and hides the filter panel for the navigation bar.
 */
public interface IFilterController {
    boolean isFilterActive();

    void toggleFilterPanel(IFilterableFragment filterableFragment);
}
