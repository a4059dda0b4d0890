/*
 * A frame layout that fills itself with the credit card form. Every constructor calls init after
 * the superclass constructor, and init inflates the same layout whatever attributes or style
 * values are passed in, so those values reach only the FrameLayout.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvavik.kcm.R;

public class CreditCardView extends FrameLayout {
    public CreditCardView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Passing this as the root attaches the inflated views directly as children of this frame.
        inflate(context, R.layout.widget_credit_card_form, this);
    }

    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
}
