/*
 * Butter Knife binding that finds the required ll_container view in source, casts it to
 * LinearLayout and stores it in the fragment's mContainer; unbind sets it back to null.
 */
package com.melvavik.demo.modules.aboutus;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class CmsPageFragment_ViewBinding implements Unbinder {
    public CmsPageFragment target;

    @UiThread
    public CmsPageFragment_ViewBinding(CmsPageFragment target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CmsPageFragment target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContainer = null;
    }
}
