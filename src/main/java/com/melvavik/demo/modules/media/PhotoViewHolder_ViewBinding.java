/*
 * Connects PhotoViewHolder to its cell layout by placing the view with the image id into mPreview
 * as a GridViewItem. unbind sets the field back to null. It may run only once; a second call
 * throws IllegalStateException.
 */
package com.melvavik.demo.modules.media;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.GridViewItem;

public class PhotoViewHolder_ViewBinding implements Unbinder {
  public PhotoViewHolder target;

  @UiThread
  public PhotoViewHolder_ViewBinding(PhotoViewHolder target, View source) {
    this.target = target;

    // Throws, naming mPreview, when the id is missing or the view is not a GridViewItem.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.image, "field 'mPreview'", GridViewItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreview = null;
  }
}
