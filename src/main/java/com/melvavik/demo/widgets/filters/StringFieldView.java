/*
 * Text input view that StringField.getView creates and fills through setText with the field's
 * value.
 */
package com.melvavik.demo.widgets.filters;

import android.content.Context;

public class StringFieldView extends BaseFilterView
{
    public StringFieldView( Context context, OnFieldChangeListener listener ) {
        super( context, listener );
    }

    public void setText( String text ) {}
}
