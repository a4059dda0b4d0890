/*
 * Looks up the list fragment's empty text, placeholder image and placeholder text in the view
 * hierarchy as required, typed views, and clears all three on unbind. A second unbind throws
 * IllegalStateException because the target reference is already null.
 */
package com.melvavik.future.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class BaseListFragment_ViewBinding implements Unbinder {
  public BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.placeholderImage, "field 'mPlaceholderImage'", ImageView.class);
    target.mPlaceholderText = Utils.findRequiredViewAsType(source, R.id.placeholderText, "field 'mPlaceholderText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.mEmptyText = null;
    target.mPlaceholderImage = null;
    target.mPlaceholderText = null;
  }
}
