/*
 * Connects a GroupCountersPresenter to its views. The constructor writes the three view fields
 * from source, with comments as the only optional lookup. unbind nulls the fields and clears
 * target, so a second call throws.
 */
package com.melvavik.future.stepouts.presenters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.kcm.R;

public class GroupCountersPresenter_ViewBinding implements Unbinder {
  public GroupCountersPresenter target;

  @UiThread
  public GroupCountersPresenter_ViewBinding(GroupCountersPresenter target, View source) {
    this.target = target;

    target.mAccepts = Utils.findRequiredViewAsType(source, R.id.accepts, "field 'mAccepts'", TextWithIcon.class);
    // Returns null rather than failing when the layout lacks the comments view.
    target.mComments = Utils.findOptionalViewAsType(source, R.id.comments, "field 'mComments'", TextWithIcon.class);
    target.mFavorites = Utils.findRequiredViewAsType(source, R.id.favorites, "field 'mFavorites'", TextWithIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCountersPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.mAccepts = null;
    target.mComments = null;
    target.mFavorites = null;
  }
}
