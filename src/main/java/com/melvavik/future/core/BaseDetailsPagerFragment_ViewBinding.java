/*
 * Connects the mViewPager field of BaseDetailsPagerFragment to the R.id.viewPager view when
 * constructed, and clears it again on unbind.
 */
package com.melvavik.future.core;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.OverscrollViewPager;

/**
 * View binding for the details pager fragment
 */
public class BaseDetailsPagerFragment_ViewBinding implements Unbinder {
    public BaseDetailsPagerFragment target;

    @UiThread
    public BaseDetailsPagerFragment_ViewBinding(BaseDetailsPagerFragment target, View source) {
        this.target = target;

        // Throws when the layout has no view with that id or when that view is not an
        // OverscrollViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", OverscrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDetailsPagerFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
    }
}
