/*
 * Finds the cover ImageView and the title and code TextViews in the row view by ID and assigns
 * them to the view holder's fields. The lookup fails if any view is missing or has another type.
 * unbind nulls target first, so a repeated call throws IllegalStateException, and then clears the
 * three fields.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class BibleVersionViewHolder_ViewBinding implements Unbinder {
  public BibleVersionViewHolder target;

  @UiThread
  public BibleVersionViewHolder_ViewBinding(BibleVersionViewHolder target, View source) {
    this.target = target;

    target.mCover = Utils.findRequiredViewAsType(source, R.id.image, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BibleVersionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mTitle = null;
    target.mCode = null;
  }
}
