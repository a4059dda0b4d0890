/*
 * Contract for fragments that react to filter changes and supply a filters-panel fragment.
 */
package com.melvavik.future.core;

import androidx.fragment.app.Fragment;

public interface FilterableFragment {

    public abstract void onFiltersChanged();

    public abstract Fragment getFiltersPanel();
}
