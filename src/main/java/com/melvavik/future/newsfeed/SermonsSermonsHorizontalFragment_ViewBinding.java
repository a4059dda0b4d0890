/*
 * Binds the pager indicator of a SermonsSermonsHorizontalFragment on top of the base list
 * bindings. This binding must exist before the fragment's data observer and scroll listener touch
 * mIndicator, and it clears the indicator again on unbind.
 */
package com.melvavik.future.newsfeed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.future.core.BaseListFragment_ViewBinding;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

public class SermonsSermonsHorizontalFragment_ViewBinding extends BaseListFragment_ViewBinding {
    public SermonsSermonsHorizontalFragment target;

    @UiThread
    public SermonsSermonsHorizontalFragment_ViewBinding(SermonsSermonsHorizontalFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'mIndicator'", BaseDotsIndicator.class);
    }

    @Override
    public void unbind() {
        SermonsSermonsHorizontalFragment target = this.target;
        // unbind is single-use: target is nulled first, so a second call throws instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;

        super.unbind();
    }
}
