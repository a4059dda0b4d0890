package com.melvavik.demo.widgets;

import com.melvavik.midrange.fragments.ISearchableFragment;

/**
 * Shows and hides the search panel for the navigation bar.
 */
public interface ISearchController {
    boolean isSearchActive();

    boolean toggleSearchPanel(ISearchableFragment searchableFragment);
}
