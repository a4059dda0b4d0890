/*
 * ButterKnife binding for the collapsible holder. It runs the base binding for the icon, title,
 * summary and widget, then looks up the list and collapse-mark views. Both lookups are optional,
 * so either field stays null when the layout lacks that view.
 */
package com.melvavik.future.preferences;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class CollapsedPreferenceViewHolder_ViewBinding extends CustomPreferenceViewHolder_ViewBinding {
  public CollapsedPreferenceViewHolder target;

  @UiThread
  public CollapsedPreferenceViewHolder_ViewBinding(CollapsedPreferenceViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mList = Utils.findOptionalViewAsType(source, R.id.list, "field 'mList'", ViewGroup.class);
    target.mMark = Utils.findOptionalViewAsType(source, R.id.collapseMark, "field 'mMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollapsedPreferenceViewHolder target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass fields are cleared before super.unbind clears the base fields.
    target.mList = null;
    target.mMark = null;

    super.unbind();
  }
}
