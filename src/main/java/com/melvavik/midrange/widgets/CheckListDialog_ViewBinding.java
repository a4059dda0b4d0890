/*
 * Binds the dialog's progress bar and its clear and set buttons by id, on top of the base popup
 * bindings, and releases them in unbind. Each view is required, so a layout that lacks any of
 * these ids fails when the binding is constructed.
 */
package com.melvavik.midrange.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.demo.modules.base.ListPopup_ViewBinding;
import com.melvavik.kcm.R;

public class CheckListDialog_ViewBinding extends ListPopup_ViewBinding {
  public CheckListDialog target;

  @UiThread
  public CheckListDialog_ViewBinding(CheckListDialog target, View source) {
    super(target, source);

    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mClear'", Button.class);
    target.mSet = Utils.findRequiredViewAsType(source, R.id.btn_set, "field 'mSet'", Button.class);
  }

  @Override
  public void unbind() {
    CheckListDialog target = this.target;
    // The target is cleared on the first call, so a second unbind throws. This class's fields are
    // nulled before the base class releases its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.mClear = null;
    target.mSet = null;

    super.unbind();
  }
}
