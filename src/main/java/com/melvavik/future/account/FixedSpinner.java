package com.melvavik.future.account;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The android SDK has a bug in android.widget.Spinner. It does not call its OnItemSelectedListener.onItemSelected()
 * if the same item is selected as the previous one. To solve this problem, this class overrides the.setSelection()
 * method and explicitly calls the listener.
 */
public class FixedSpinner extends AppCompatSpinner {

    public FixedSpinner(Context context) {
        super(context);
    }

    public FixedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept apart from the standard listener, which the base class may skip for an unchanged
     * selection.
     */
    public OnItemSelectedListener listener;

    public void setOnItemSelectedEvenIfUnchangedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelection(int position) {
        // super runs first, so the listener sees the selection already applied.
        super.setSelection(position);

        if (listener != null) {
            // Fires on every setSelection, even for the same position. parent and view are null
            // and id is 0, so listeners must not use them.
            listener.onItemSelected(null, null, position, 0);
        }
    }
}
