/*
 * Connects a NarrationSpeedPreference.ViewHolder to its views. The speed label, the three speed
 * radio buttons and their radio group are looked up by id, and each must exist with the expected
 * type. Unbind clears all five before the collapsed-holder binding clears its own fields.
 */
package com.melvavik.future.preferences;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class NarrationSpeedPreference$ViewHolder_ViewBinding extends CollapsedPreferenceViewHolder_ViewBinding {
  public NarrationSpeedPreference.ViewHolder target;

  @UiThread
  public NarrationSpeedPreference$ViewHolder_ViewBinding(NarrationSpeedPreference.ViewHolder target,
      View source) {
    // The base binding runs first, so the collapsed-holder fields are set before these.
    super(target, source);

    this.target = target;

    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'mSpeed'", TextView.class);
    target.m075 = Utils.findRequiredViewAsType(source, R.id.x075, "field 'm075'", RadioButton.class);
    target.m1 = Utils.findRequiredViewAsType(source, R.id.x1, "field 'm1'", RadioButton.class);
    target.m15 = Utils.findRequiredViewAsType(source, R.id.x15, "field 'm15'", RadioButton.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.speedGroup, "field 'mGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    NarrationSpeedPreference.ViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeed = null;
    target.m075 = null;
    target.m1 = null;
    target.m15 = null;
    target.mGroup = null;

    super.unbind();
  }
}
