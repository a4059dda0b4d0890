/*
 * Connects a SleepModePreference.ViewHolder to its inflated layout: the constructor finds the
 * slider and the label container by ID and assigns them to the holder's fields, after the parent
 * binding has run. unbind clears those fields and then calls the parent unbind. A second unbind on
 * the same binding throws.
 */
package com.melvavik.future.preferences;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.DiscreteSlider;

public class SleepModePreference$ViewHolder_ViewBinding extends CollapsedPreferenceViewHolder_ViewBinding {
    public SleepModePreference.ViewHolder target;

    @UiThread
    public SleepModePreference$ViewHolder_ViewBinding(SleepModePreference.ViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the view is missing or has another type, with the quoted field
        // name in the message.
        target.mDiscreteSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDiscreteSlider'", DiscreteSlider.class);
        target.mLabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabels'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SleepModePreference.ViewHolder target = this.target;
        // The target is cleared before the fields, so a repeated unbind fails here and nothing is
        // released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDiscreteSlider = null;
        target.mLabels = null;

        super.unbind();
    }
}
