/*
 * A LinearLayout that always stacks its children vertically. Each of the four constructors passes
 * its arguments to the matching LinearLayout constructor and then calls init, which sets the
 * orientation. The attribute set and style arguments reach init, but init does not read them.
 */
package com.melvavik.midrange.widgets.filters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BaseFilterView extends LinearLayout {

    public BaseFilterView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(VERTICAL);
    }

    public BaseFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BaseFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so this constructor is
     * limited to those platform levels.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
}
