/*
 * Butter Knife binding for AboutUsFragment: the constructor finds the required share panel view in
 * source and stores it on the fragment, and unbind clears it.
 */
package com.melvavik.demo.modules.aboutus;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    public AboutUsFragment target;

    @UiThread
    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;

        target.mSharePanel = Utils.findRequiredView(source, R.id.sharePanel, "field 'mSharePanel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSharePanel = null;
    }
}
