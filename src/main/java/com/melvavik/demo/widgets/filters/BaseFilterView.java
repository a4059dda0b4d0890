/*
 * Supplies the common LinearLayout base for the per-field input views and the callback interface
 * they use to report changes. Only the two-argument constructor stores a listener, so the
 * layout-inflation constructors leave mListener null. expand, isExpanded, onActivityResult and
 * getDialogFragment return false or null unless a subclass overrides them.
 */
package com.melvavik.demo.widgets.filters;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseFilterView extends LinearLayout
{
    public OnFieldChangeListener mListener = null;

    public BaseFilterView( Context context, OnFieldChangeListener listener ) {
        super( context );
        mListener = listener;
    }

    public BaseFilterView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    public BaseFilterView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the Lollipop
     * target.
     */
    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    public BaseFilterView ( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes ) {
        super( context, attrs, defStyleAttr, defStyleRes );
    }


    public boolean isExpanded() {
        return false;
    }


    public boolean expand( boolean expand ) {
        return false;
    }


    public DialogFragment getDialogFragment() {
        return null;
    }


    public boolean onActivityResult( int requestCode, int resultCode, Bundle data ) {
        return false;
    }


    public interface OnFieldChangeListener
    {
        /**
         * BaseFilterFragment implements this interface and passes itself to each Field.getView
         * call it makes.
         */
        boolean onFieldChanged( final BaseFilterView view );
    }
}
