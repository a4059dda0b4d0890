/*
 * Adds showFilters and hideFilters to LegacyTabContainer; both do nothing here.
 */
package com.melvavik.future.core;

import com.melvavik.midrange.fragments.LegacyTabContainer;

public class FilterableTabsContainer extends LegacyTabContainer {

    public void showFilters() {

    }

    public void hideFilters() {

    }
}
