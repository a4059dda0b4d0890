/*
 * A presenter whose constructor and bind method have empty bodies, plus an enum naming three
 * filter kinds.
 */
package com.melvavik.midrange.widgets.filters;

import android.view.ViewGroup;

import com.melvavik.future.QueryFilter;

public class FiltersPresenter {

    public FiltersPresenter(ViewGroup vg) {
    }

    public void bind(QueryFilter queryFilter) {
    }

    public enum Filter {
        TEXT, DROPDOWN, SELECT
    }
}
