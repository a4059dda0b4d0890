/*
 * ButterKnife view binding for the base row holder. The constructor fills the target's icon and
 * title, which must exist, and the summary and widget frame, which may be null. It keeps the
 * target so that unbind can null all four fields once, and a second unbind throws
 * IllegalStateException. Subclass bindings call this constructor first and call this unbind last.
 */
package com.melvavik.future.preferences;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomPreferenceViewHolder_ViewBinding implements Unbinder {
  public CustomPreferenceViewHolder target;

  @UiThread
  public CustomPreferenceViewHolder_ViewBinding(CustomPreferenceViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if the view is absent or has the wrong type, so a layout without icon
    // or title fails here.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Optional lookups return null when the view is absent, which is why the holder checks
    // mSummary and mWidget before use.
    target.mSummary = Utils.findOptionalViewAsType(source, com.melvavik.kcm.R.id.summary, "field 'mSummary'", TextView.class);
    target.mWidget = Utils.findOptionalViewAsType(source, com.melvavik.kcm.R.id.widget, "field 'mWidget'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPreferenceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mSummary = null;
    target.mWidget = null;
  }
}
