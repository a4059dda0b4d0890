/*
 * Field view subclass that only hands its context and change listener to BaseFilterView.
 */
package com.melvavik.demo.widgets.filters;

import android.content.Context;

public class SelectorFieldView extends BaseFilterView
{
    public SelectorFieldView( Context context, OnFieldChangeListener listener ) {
        super( context, listener );
    }
}
