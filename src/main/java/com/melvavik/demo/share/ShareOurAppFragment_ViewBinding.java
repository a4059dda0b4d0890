/*
 * Butter Knife binding for the share screen: on construction it looks up the fragment's four share
 * buttons in the source view by id and stores them on the fragment. unbind sets them back to null
 * and drops the target, so it works only once.
 */
package com.melvavik.demo.share;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

/**
 * Binds ShareOurAppFragment's four share buttons; the fragment sets their listeners itself.
 */
public class ShareOurAppFragment_ViewBinding implements Unbinder {

    public ShareOurAppFragment target;

    @UiThread
    public ShareOurAppFragment_ViewBinding(ShareOurAppFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the source view or the view is
        // not a Button; the quoted field name is used in that error message.
        target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.ministryShareFacebook, "field 'btnFacebook'", Button.class);
        target.btnTwitter = Utils.findRequiredViewAsType(source, R.id.ministryShareTwitter, "field 'btnTwitter'", Button.class);
        target.btnSms = Utils.findRequiredViewAsType(source, R.id.ministryShareSMS, "field 'btnSms'", Button.class);
        target.btnEmail = Utils.findRequiredViewAsType(source, R.id.ministryShareEmail, "field 'btnEmail'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareOurAppFragment target = this.target;
        // The target is cleared before the fields, so any later unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFacebook = null;
        target.btnTwitter = null;
        target.btnSms = null;
        target.btnEmail = null;
    }
}
