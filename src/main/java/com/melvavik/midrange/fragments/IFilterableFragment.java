/*
 * Contract for fragments that offer a filter form and apply the chosen field values.
 */
package com.melvavik.midrange.fragments;

import com.melvavik.core.models.auth.Field;
import com.melvavik.future.account.Form;

import java.util.List;

public interface IFilterableFragment {

    boolean isFilterEnabled ();
    boolean applyFilters (List<Field> selectedFilters);
    Form getFiltersForm ();
}
