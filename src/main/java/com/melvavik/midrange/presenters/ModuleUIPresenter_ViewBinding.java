/*
 * Looks up the navigation bar and content container by id under source and stores them in
 * ModuleUIPresenter; unbind clears both fields.
 */
package com.melvavik.midrange.presenters;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.kcm.R;

public class ModuleUIPresenter_ViewBinding implements Unbinder {
  public ModuleUIPresenter target;

  @UiThread
  public ModuleUIPresenter_ViewBinding(ModuleUIPresenter target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
    target.mContentFragment = Utils.findRequiredViewAsType(source, R.id.content_fragment, "field 'mContentFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleUIPresenter target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mContentFragment = null;
  }
}
