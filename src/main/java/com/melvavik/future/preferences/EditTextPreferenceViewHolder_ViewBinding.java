/*
 * Connects an EditTextPreferenceViewHolder to its inflated views. The constructor looks up the
 * text field and the switch by id and fails if either is missing or of another type. Unbind clears
 * both before the base binding clears its own fields.
 */
package com.melvavik.future.preferences;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class EditTextPreferenceViewHolder_ViewBinding extends CustomPreferenceViewHolder_ViewBinding {
  public EditTextPreferenceViewHolder target;

  @UiThread
  public EditTextPreferenceViewHolder_ViewBinding(EditTextPreferenceViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mInput = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mInput'", EditText.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'mSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    EditTextPreferenceViewHolder target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mSwitch = null;

    super.unbind();
  }
}
