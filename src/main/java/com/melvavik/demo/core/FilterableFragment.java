package com.melvavik.demo.core;

import android.widget.ArrayAdapter;

import com.melvavik.demo.widgets.filters.Field;

import java.util.List;

/**
 * Subclasses supply the filter fields in display order and the adapter that shows the content.
 */
public abstract class FilterableFragment extends BaseFragment {
    /**
     * Get the order of the filter options.
     */
    public abstract List<Field> getOrderedFields();

    public abstract ArrayAdapter getAdapter();
}
