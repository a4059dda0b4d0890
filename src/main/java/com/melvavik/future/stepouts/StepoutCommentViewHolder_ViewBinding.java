/*
 * Finds the avatar, author, description and published views under the row's root and assigns them
 * to the holder, and unbind nulls all four. Each lookup is required, so a missing id or a view of
 * the wrong type makes the binding fail at construction.
 */
package com.melvavik.future.stepouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import su.calvarel.watl.R;

public class StepoutCommentViewHolder_ViewBinding implements Unbinder {
  public StepoutCommentViewHolder target;

  @UiThread
  public StepoutCommentViewHolder_ViewBinding(StepoutCommentViewHolder target, View source) {
    this.target = target;

    // Plain R in this file is su.calvarel.watl.R, so the other three ids name the app's R in full.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAvatar'", ImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.author, "field 'mAuthor'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.description, "field 'mDescription'", TextView.class);
    target.mPublished = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.published, "field 'mPublished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepoutCommentViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mAuthor = null;
    target.mDescription = null;
    target.mPublished = null;
  }
}
