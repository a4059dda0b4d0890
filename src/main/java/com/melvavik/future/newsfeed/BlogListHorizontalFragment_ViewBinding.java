/*
 * Binds BlogListHorizontalFragment's dots indicator on top of the base list-fragment binding. The
 * view is required and must be a BaseDotsIndicator. unbind clears the field before the base unbind
 * and throws IllegalStateException if the bindings were already cleared.
 */
package com.melvavik.future.newsfeed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.future.core.BaseListFragment_ViewBinding;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

public class BlogListHorizontalFragment_ViewBinding extends BaseListFragment_ViewBinding {
    public BlogListHorizontalFragment target;

    @UiThread
    public BlogListHorizontalFragment_ViewBinding(BlogListHorizontalFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'mIndicator'", BaseDotsIndicator.class);
    }

    @Override
    public void unbind() {
        BlogListHorizontalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIndicator = null;
        super.unbind();
    }
}
