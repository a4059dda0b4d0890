/*
 * Connects a BaseStepoutPresenter to its views. The constructor finds each view by id in source
 * and writes it into the target's fields, then unbind clears those fields. A required lookup fails
 * when its view is missing; the completed view alone is optional and comes back null. unbind can
 * run only once, because the second call finds target already null and throws.
 */
package com.melvavik.future.stepouts.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.core.ui.TextWithIcon;

import su.calvarel.watl.R;

public class BaseStepoutPresenter_ViewBinding implements Unbinder {
  public BaseStepoutPresenter target;

  @UiThread
  public BaseStepoutPresenter_ViewBinding(BaseStepoutPresenter target, View source) {
    this.target = target;

    // A required lookup throws when the view is absent or has the wrong type; the string names the
    // field in that error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.author, "field 'mAuthor'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.published, "field 'mDate'", TextWithIcon.class);
    target.mTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTime'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.description, "field 'mDescription'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextWithIcon.class);
    // The optional lookup leaves mCompletes null instead of failing when the layout lacks the
    // completed view.
    target.mCompletes = Utils.findOptionalViewAsType(source, com.melvavik.kcm.R.id.completed, "field 'mCompletes'", TextWithIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStepoutPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mImage = null;
    target.mAuthor = null;
    target.mAvatar = null;
    target.mDate = null;
    target.mTime = null;
    target.mDescription = null;
    target.mTitle = null;
    target.mCompletes = null;
  }
}
