/*
 * Binds a BibleSearchView.BaseHolder's label and background views from its item view and clears
 * them again on unbind.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class BibleSearchView$BaseHolder_ViewBinding implements Unbinder {
  public BibleSearchView.BaseHolder target;

  @UiThread
  public BibleSearchView$BaseHolder_ViewBinding(BibleSearchView.BaseHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the item view, naming the field in the message.
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mBackground = Utils.findRequiredView(source, R.id.background, "field 'mBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BibleSearchView.BaseHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mBackground = null;
  }
}
