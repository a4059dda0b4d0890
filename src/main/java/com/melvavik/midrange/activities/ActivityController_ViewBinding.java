/*
 * ButterKnife binding for ActivityController: the constructor copies four required views from
 * source into the target's fields, and unbind clears them.
 */
package com.melvavik.midrange.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class ActivityController_ViewBinding implements Unbinder {
  public ActivityController target;

  @UiThread
  public ActivityController_ViewBinding(ActivityController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not an ImageView, and
    // the quoted field name appears in that error.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mSplash = Utils.findRequiredViewAsType(source, R.id.splashImage, "field 'mSplash'", ImageView.class);
    target.mMenuFragmentContainer = Utils.findRequiredView(source, R.id.menu_fragment, "field 'mMenuFragmentContainer'");
    target.mSectionFragmentContainer = Utils.findRequiredView(source, R.id.main_container, "field 'mSectionFragmentContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityController target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mSplash = null;
    target.mMenuFragmentContainer = null;
    target.mSectionFragmentContainer = null;
  }
}
