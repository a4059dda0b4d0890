/*
 * Date input view that DateField.getView creates, passing the change listener through to
 * BaseFilterView.
 */
package com.melvavik.demo.widgets.filters;

import android.app.Activity;

import java.util.Date;

public class DateFieldView extends BaseFilterView
{
    public DateFieldView(Activity activity, OnFieldChangeListener listener ) {
        super( activity, listener );
    }

    public void setDate( Date date ) {}

}
