package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Form container whose focus listener follows its fields: it hears true when a field inside takes
 * focus and false when focus leaves the form.
 */
public class FormLinearLayout extends LinearLayout {

    public FormLinearLayout(Context context) {
        super(context);
    }

    public FormLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        boolean had = hasFocus();
        super.requestChildFocus(child, focused);
        if (!had && getOnFocusChangeListener() != null) {
            getOnFocusChangeListener().onFocusChange(this, true);
        }
    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
        if (!hasFocus() && getOnFocusChangeListener() != null) {
            getOnFocusChangeListener().onFocusChange(this, false);
        }
    }
}
