/*
 * Butter Knife binding for the gallery fragment. The constructor looks up R.id.viewPager in the
 * given source view and stores it in the fragment's mViewPager. unbind clears that field and drops
 * the target, so a binding can be unbound only once.
 */
package com.melvavik.demo.modules.media;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

/**
 * Connects PhotoGalleryFragment's pager to R.id.viewPager.
 */
public class PhotoGalleryFragment_ViewBinding implements Unbinder {
  public PhotoGalleryFragment target;

  @UiThread
  public PhotoGalleryFragment_ViewBinding(PhotoGalleryFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGalleryFragment target = this.target;
    // A null target means unbind already ran, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
