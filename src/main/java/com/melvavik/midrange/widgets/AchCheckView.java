/*
 * Wraps the widget_ach_check_view layout in a FrameLayout so it can be placed from XML or from
 * code. Each of the four constructors runs the matching FrameLayout constructor first and then
 * init, which inflates the layout and adds it as children of this view.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvavik.kcm.R;

public class AchCheckView extends FrameLayout {

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The attribute and style arguments reach init but are not read; only the context is used
        // to inflate.
        inflate(context, R.layout.widget_ach_check_view, this);
    }

    public AchCheckView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public AchCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AchCheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public AchCheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
}
