/*
 * Binds the pager indicator view onto DevotionalsHorizontalList after the base list bindings, and
 * clears it on unbind before delegating to the base unbinder.
 */
package com.melvavik.future.newsfeed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.future.core.BaseListFragment_ViewBinding;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

public class DevotionalsHorizontalList_ViewBinding extends BaseListFragment_ViewBinding {

    public DevotionalsHorizontalList target;

    @UiThread
    public DevotionalsHorizontalList_ViewBinding(DevotionalsHorizontalList target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the layout has no R.id.pagerIndicator or that view is not a BaseDotsIndicator.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'mIndicator'", BaseDotsIndicator.class);
    }

    @Override
    public void unbind() {
        DevotionalsHorizontalList target = this.target;
        // A second unbind fails here rather than running the base unbind twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIndicator = null;

        super.unbind();
    }
}
