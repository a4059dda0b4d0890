/*
 * Wires a BaseEventPresenter's view fields to views in the item layout, on top of the bindings
 * made by ContentRecordPresenter_ViewBinding. The time view uses a required lookup, which fails
 * when the layout lacks it, while the chevron, live and campus views are optional and may stay
 * null. unbind clears these fields before handing off to the parent, and a second call throws
 * because target is already null.
 */
package com.melvavik.demo.modules.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.demo.R;
import com.melvavik.future.core.ContentRecordPresenter_ViewBinding;

public class BaseEventPresenter_ViewBinding extends ContentRecordPresenter_ViewBinding {
    public BaseEventPresenter target;

    @UiThread
    public BaseEventPresenter_ViewBinding(BaseEventPresenter target, View source) {
        super(target, source);

        this.target = target;

        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mShevron = Utils.findOptionalViewAsType(source, R.id.shevron, "field 'mShevron'", ImageView.class);
        target.mLive = Utils.findOptionalViewAsType(source, R.id.live, "field 'mLive'", TextWithIcon.class);
        target.mCampus = Utils.findOptionalViewAsType(source, R.id.campus, "field 'mCampus'", TextWithIcon.class);

    }

    @Override
    public void unbind() {
        BaseEventPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime  = null;
        target.mShevron  = null;
        target.mLive = null;
        target.mCampus = null;
        super.unbind();
    }
}
